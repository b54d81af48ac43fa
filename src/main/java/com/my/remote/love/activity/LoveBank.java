/*
 * Shows the user's balance and links to the payment screens. onCreate injects views, lets the
 * layout run under a transparent system bar, shows the loading state and calls getMoney. When the
 * server returns status 1, getMoney fills the balance, bank and zhifubao counts. Top-up and
 * withdraw are started with request code 1, and a result of 1 from either shows a dialog and calls
 * getMoney again. After a network error, a retry button also refetches.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BankListActivity;
import com.my.remote.activity.InputMoney;
import com.my.remote.activity.OutputMoney;
import com.my.remote.activity.PayForgetPassword;
import com.my.remote.activity.SetPayPassword;
import com.my.remote.activity.ZhifubaoActivity;
import com.my.remote.love.bean.MoneyBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/**
 * 余额
 */

public class LoveBank extends BaseActivityNoColor {
	@ViewInject(R.id.bar)
	private LinearLayout bar;
	@ViewInject(R.id.down)
	private LinearLayout down;
	@ViewInject(R.id.bank_num)
	private TextView bankNum;
	@ViewInject(R.id.zhifubao_num)
	private TextView zhifubaoNum;
	private Intent intent;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Set at construction to this activity, so the anonymous listeners can pass it as a Context.
	 */
	private Context context=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_info_money);
		ViewUtils.inject(this);
		initTitle();
		onLoading(show);
		getMoney();
	}
	

	@OnClick({ R.id.input_money, R.id.output_money, R.id.bank, R.id.zhifubao, R.id.forget,
			R.id.pay_password })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_money:
			intent = new Intent(context, InputMoney.class);
			// The new Intent replaces the field. A later tap on bank or zhifubao calls setClass on
			// this same object, so after tapping output_money and then bank, that one Intent
			// targets BankListActivity.
			startActivityForResult(intent, 1);
			break;
		case R.id.output_money:
			intent = new Intent(context, OutputMoney.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.bank:
			// setClass needs a non-null intent. initTitle creates one, so these cases work even
			// before any top-up or withdraw tap.
			intent.setClass(context, BankListActivity.class);
			startActivity(intent);
			break;
		case R.id.zhifubao:
			intent.setClass(context, ZhifubaoActivity.class);
			startActivity(intent);
			break;
		case R.id.forget:
			intent.setClass(context, PayForgetPassword.class);
			startActivity(intent);
			break;
		case R.id.pay_password:
			intent.setClass(context, SetPayPassword.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void getMoney() {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("action", "get_person");
		hashMap.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<>(new MyDataListener<MoneyBean>() {

					@Override
					public void onSuccess(MoneyBean t) {
						// Any status other than 1 shows the server's message and leaves the texts
						// as they were.
						if (t.getStatus() == 1) {
							money.setText(t.getMva_total());
							bankNum.setText(t.getIs_bank());
							zhifubaoNum.setText(t.getIs_zhifubao());
						} else {
							ShowUtil.show(context, t.getMsg());
						}
						closeDialog();
						onDone();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.show(context, msg);
						closeDialog();
						onDone();
					}

					@Override
					public void onErrorNet(String msg) {
						closeDialog();
						onError();
						haveNet();
					}
				}, MoneyBean.class));
	}

	private void initTitle() {
		TitleUtil.initSystemBar(this, android.R.color.transparent);
		// The top padding equals the system bar height, so content under the transparent bar
		// starts below it.
		down.setPadding(0, TitleUtil.getSystemBarHeight(this, bar), 0, 0);
		intent = new Intent();
	}

	private void haveNet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				getMoney();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 1: the request code given for top-up and withdraw, and a result code
		// of 1 from the started screen. Any other result leaves the shown balance as it is.
		if (requestCode == 1 && resultCode == 1) {
			showDialog();
			getMoney();
		}
	}
}
