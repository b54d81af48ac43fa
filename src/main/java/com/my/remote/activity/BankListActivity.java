/*
 * Shows the user's bank cards in a sliding list with add and delete actions. Bank_listImpl loads
 * the cards and reports through bank_listsuccess or bank_listfail; a broadcast with action
 * MyBankReceiver calls upDate to reload them. Deleting opens a confirm dialog and, on
 * confirmation, DeleteBankYHImpl removes the card at the remembered position; OnSuccess then
 * reloads the list. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.BankListAdapter;
import com.my.remote.bean.bank;
import com.my.remote.dao.Bank_listListener;
import com.my.remote.dao.DeBankYHListener;
import com.my.remote.impl.Bank_listImpl;
import com.my.remote.impl.DeleteBankYHImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class BankListActivity extends BaseActivityWhite implements Bank_listListener, MyBankReceiver.MyBankReceiverListener, DeBankYHListener, BankListAdapter.onDeleListener, DeleteDialog.onSureLinstener {
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	@ViewInject(R.id.bank_list)
	private SlideListView bank_list;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private BankListAdapter adapter;
	private Bank_listImpl bank_listImpl;
	private ArrayList<bank> data;
	private MyBankReceiver receiver;
	private DeleteBankYHImpl deleteBank;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list);
		TitleUtil.initTitle(this, "我的银行卡", R.drawable.back_gray);
		ViewUtils.inject(this);
		// The loading overlay covers the show layout until a list callback calls onDone.
		onLoading(show);
		bank_listImpl = new Bank_listImpl();
		bank_listImpl.Bank_list(this, "", this);
		deleteBank = new DeleteBankYHImpl();
		register();
	}
	private void register() {
		receiver = new MyBankReceiver(this, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyBankReceiver");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	@OnClick({R.id.title_right})
	private void OnClick(View v){
		switch (v.getId()){
			case R.id.title_right:
				startActivity(new Intent(this, MyBank.class));
				break;
			default:break;
		}
	}

	@Override
	public void bank_listsuccess(String msg) {
		// data is the list the adapter shows and the one onSure indexes into, so it is replaced on
		// each reload.
		data = bank_listImpl.getArrayList();
		adapter = new BankListAdapter(this, data, R.layout.bank_item,this);
		bank_list.setAdapter(adapter);
		ListViewUtil.ListViewEmpty(this, bank_list);
		onDone();
	}
	@Override
	public void bank_listfail(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}
	@Override
	public void upDate() {
		bank_listImpl.Bank_list(this, "", this);
	}
	@Override
	public void error() {
		onError();
		// The retry button shows the overlay again and repeats the load.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				bank_listImpl.Bank_list(BankListActivity.this, "", BankListActivity.this);
			}
		});
	}
	@Override
	public void OnSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		// A fresh loader is created before reloading after a delete.
		bank_listImpl = new Bank_listImpl();
		bank_listImpl.Bank_list(this, "", this);
		onDone();
	}
	@Override
	public void OnFail(String msg) {
		ShowUtil.showToash(this, msg);
	}
	/**
	 * Position picked for deletion, read by onSure once the dialog is confirmed.
	 */
	private int indext;
	@Override
	public void onDeleIem(int position) {
		bank_list.turnNormal();
		indext = position;
		new DeleteDialog(this,"是否删除所选信息",this).show();
	}
	@Override
	public void onSure() {
		// Uses the card id at the stored position, so data must still be the list that position
		// came from.
		deleteBank.deletebankYH(data.get(indext).getId(),this);
	}
}
