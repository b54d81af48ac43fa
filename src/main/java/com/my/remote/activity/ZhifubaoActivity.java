/*
 * Lists the user's saved Alipay accounts and deletes one after confirmation. onCreate loads the
 * list through ZhifubaoImpl and registers a MyBankReceiver for the "MyBankReceiver" action, whose
 * upDate callback reloads the list; onDestroy unregisters it. A swipe delete stores the row index
 * and opens a confirmation dialog that calls back into this activity. onSure then sends the delete
 * for that row's id, and OnSuccess reloads the list with a new ZhifubaoImpl.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ZhifubaoAdapter;
import com.my.remote.bean.Zhifubao;
import com.my.remote.dao.DeBankYHListener;
import com.my.remote.dao.ZhifubaoListener;
import com.my.remote.impl.DeleteBankYHImpl;
import com.my.remote.impl.ZhifubaoImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 支付宝列表
 */
public class ZhifubaoActivity extends BaseActivityWhite implements
		ZhifubaoListener, MyBankReceiver.MyBankReceiverListener, DeBankYHListener,
		ZhifubaoAdapter.onDeleListener, DeleteDialog.onSureLinstener {

	@ViewInject(value = R.id.zhifubao_list)
	private SlideListView zhifubao_list;
	@ViewInject(value = R.id.title_right)
	private LinearLayout right;
	@ViewInject(value = R.id.show)
	private LinearLayout show;

	private Context context;
	private ZhifubaoImpl zhifubaoImpl; // 实现
	private ArrayList<Zhifubao> data;
	private ZhifubaoAdapter adapter;
	private DeleteBankYHImpl deleteZhifuBao;
	/**
	 * Row index chosen in onDeleIem and read by onSure after the user confirms.
	 */
	private int indext;
	/**
	 * Kept so that onDestroy can unregister the same receiver that register() added.
	 */
	private MyBankReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifubao_list);
		context = this;
		// 标题
		TitleUtil.initTitle(this, "我的支付宝", R.drawable.back_gray);
		ViewUtils.inject(this);
		onLoading(show);
		zhifubaoImpl = new ZhifubaoImpl();
		// Both reloads below repeat this call with the same "2" argument.
		zhifubaoImpl.zhifubao(context, "2", this);
		deleteZhifuBao = new DeleteBankYHImpl();
		register();
	}

	/** 注册广播 */
	private void register() {
		receiver = new MyBankReceiver(context, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyBankReceiver");
		registerReceiver(receiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != receiver) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 点击事件
	 * 
	 */
	@OnClick(value = {R.id.title_right })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			startActivity(new Intent(this, MyAlipay.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void zhifubaosuccess(String msg) {
		// The list is read from the impl after each successful load, and each load builds a new
		// adapter around it.
		data = zhifubaoImpl.getAlist();
		adapter = new ZhifubaoAdapter(context, data, this);
		zhifubao_list.setAdapter(adapter);
		// Shows the empty-list view when no accounts came back.
		ListViewUtil.ListViewEmpty(this, zhifubao_list);
		onDone();
	}

	@Override
	public void zhifubaofail(String msg) {
		ShowUtil.showToash(context, msg);
		onDone();
	}

	@Override
	public void upDate() {
		zhifubaoImpl.zhifubao(context, "2", this);
	}

	@Override
	public void error() {
		// Shows the error view; its button brings back the loading state and repeats the same
		// load.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				zhifubaoImpl.zhifubao(context, "2", ZhifubaoActivity.this);
			}
		});
	}

	@Override
	public void OnSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		zhifubaoImpl = new ZhifubaoImpl();
		zhifubaoImpl.zhifubao(context, "2", this);
		onDone();
	}

	@Override
	public void OnFail(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onDeleIem(int position) {
		// Closes the swiped row before the confirmation dialog opens.
		zhifubao_list.turnNormal();
		indext = position;
		DeleteDialog dialog = new DeleteDialog(this, "是否删除所选信息", this);
		dialog.show();
	}

	@Override
	public void onSure() {
		// Deletes the account at the stored index of the list most recently loaded. On success,
		// OnSuccess reloads the list.
		deleteZhifuBao.deletebankYH(data.get(indext).getId(), this);

	}
}
