/*
 * Shows the account balance and links to top-up, withdrawal and the transaction list. The balance
 * is fetched through PersonImpl in every onResume, and again behind a progress dialog when a
 * top-up or withdrawal screen returns result 1. personSuccess writes impl.getMva_total() into the
 * money view, while personFailed and error close the dialog and end or replace the loading view.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.PersonImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class MyMoney extends BaseActivity implements PersonListener {
	@ViewInject(R.id.input)
	private LinearLayout input;// 充值
	@ViewInject(R.id.money_list)
	private LinearLayout money_list;// 明细
	@ViewInject(R.id.output)
	private LinearLayout output;// 提现
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	private PersonImpl impl;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_money);
		TitleUtil.initTitle(this, "余额");
		ViewUtils.inject(this);
		// The loading view stays up until personSuccess, personFailed or error runs.
		onLoading(show);
		impl=new PersonImpl();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here refreshes the balance whenever the screen returns to the front, including
		// after MoneyList.
		impl.getData(this, this);
	}
	@OnClick({ R.id.input, R.id.output, R.id.money_list })
	private void onClick(View v) {
		switch (v.getId()) {
		// 充值
		case R.id.input:
			intent = new Intent(this, InputMoney.class);
			// Top-up and withdrawal share request code 1, so onActivityResult treats them alike.
			startActivityForResult(intent, 1);
			break;
		// 提现
		case R.id.output:
			intent = new Intent(this, OutputMoney.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.money_list:
			startActivity(new Intent(this, MoneyList.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with result 1 triggers this extra fetch; other results still get the
		// onResume fetch.
		if (requestCode == 1 && resultCode == 1) {
			showDialog();
			impl.getData(this, this);
		}
	}
	@Override
	public void personSuccess() {
		closeDialog();
		money.setText(impl.getMva_total());
		onDone();
	}
	@Override
	public void error() {
		onError();
		closeDialog();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button puts the loading view back before fetching again.
				onLoading(show);
				impl.getData(MyMoney.this, MyMoney.this);
			}
		});
	}
	@Override
	public void personFailed(String msg) {
		ShowUtil.show(this, msg);
		closeDialog();
		onDone();
	}
}
