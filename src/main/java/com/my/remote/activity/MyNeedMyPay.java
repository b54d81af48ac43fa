/*
 * Collects payment for a service order, with the amounts and identifiers passed in as intent
 * extras. The total is the sum of the service, urgent and other amounts. The user's account
 * balance loads in the background, and a radio group chooses the payment type: "0" external
 * payment, "2" balance with password, "1" WeChat. For the "0" and "2" types a verification or
 * gateway callback (zhifuSuccess or success) calls payImpl.payData. paySuccess then shows a
 * confirmation and, after a delay, finishes with result code 1.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.MyOrderPayListener;
import com.my.remote.dao.PersonListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.MyNeedMyPayImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class MyNeedMyPay extends DialogBaseActivity implements PayMoney.successLinter,
		MyOrderPayListener, PersonListener, ZhiFuPasswordListener {
	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.money)
	private TextView money_text;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;

	/**
	 * The total as text, built once in onCreate, and the amount sent to the gateways and to the
	 * balance check.
	 */
	private String money;
	private String pay_type;

	private PersonImpl impl;
	/**
	 * Account balance as text, set by personSuccess; it stays null if the balance request fails or
	 * has not finished.
	 */
	private String total;
	
	private MyNeedMyPayImpl payImpl;
	private String tsp_bh, content, fuwu_money, jiaji_money, qita_money, beizhu;
	private ZhiFuPasswordImpl pswImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_pay_service);
		tsp_bh = getIntent().getStringExtra("tsp_bh");
		content = getIntent().getStringExtra("content");
		fuwu_money = getIntent().getStringExtra("fuwu_money");
		jiaji_money = getIntent().getStringExtra("jiaji_money");
		qita_money = getIntent().getStringExtra("qita_money");
		beizhu = getIntent().getStringExtra("beizhu");
		ViewUtils.inject(this);
		// Sums the three amounts as doubles, for example 100, 20 and 5.5 give "125.5", while a
		// whole total prints with ".0" such as "125.0". A missing or non-numeric extra makes
		// parseDouble throw here and stops onCreate.
		money = ""
				+ (Double.parseDouble(fuwu_money)
						+ Double.parseDouble(jiaji_money) + Double.parseDouble(qita_money));
		onLoading(show);
		money_text.setText(money);
		impl = new PersonImpl();
		impl.getData(this, this);
		pswImpl=new ZhiFuPasswordImpl();
		payImpl = new MyNeedMyPayImpl();
		// Until a payment option is checked, pay_type stays null and the confirm button only shows
		// a prompt.
		pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_01:
					pay_type = "0";
					passShow.setVisibility(View.GONE);
					break;
				case R.id.pay_02:
					pay_type = "2";
					passShow.setVisibility(View.VISIBLE);
					break;
				case R.id.weixin:
					pay_type = "1";
					passShow.setVisibility(View.GONE);
					break;
				}
			}
		});
	}

	@OnClick({ R.id.confirm_pay })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_pay:
			if (TextUtils.isEmpty(pay_type)) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				upData();
			}
			break;
		}
	}

	/**
	 * Loads every order field into payImpl before branching, so whichever callback later calls
	 * payData sends a complete request.
	 */
	private void upData() {
		showDialog();
		payImpl.setId(tsp_bh);
		payImpl.setContent(content);
		payImpl.setFuwu_money(fuwu_money);
		payImpl.setJiaji_money(jiaji_money);
		payImpl.setQita_money(qita_money);
		payImpl.setFw_des(beizhu);
		payImpl.setPay_type(pay_type);
		// The balance path checks the password first; the payment itself waits for zhifuSuccess.
		if (pay_type.equals("2")) {
			payImpl.setPassword(ShowUtil.getText(password));
			pswImpl.isTrue(this, ShowUtil.getText(password), this);
		}else if(pay_type.equals("0")){
			payImpl.setPassword("");
			// The external gateway reports back through success, which adds the returned pay id
			// before submitting.
			PayMoney payMoney = new PayMoney(this, this);
			payMoney.pay("我的需求服务支付", Double.parseDouble(money));
		}else if(pay_type.equals("1")){
			// Builds the WeChat request parameters, including the user id from Config, and hands
			// them to WXPayUtils. The screen then closes at once without waiting for a payment
			// result, so setResult(1) never runs on this path.
			HashMap<String, String> hashMap=new HashMap<String, String>();
			hashMap.put("action", "WxPay_dzAjax_detail_selectseverandorder");
			hashMap.put("mra_bh", Config.getUserID(this));
			hashMap.put("tsp_bh", tsp_bh);
			hashMap.put("fuwu_money", fuwu_money);
			hashMap.put("jiaji_money", jiaji_money);
			hashMap.put("qita_money", qita_money);
			hashMap.put("content", content);
			hashMap.put("fw_des", beizhu);
			WXPayUtils.payMoney(hashMap, this);
			closeDialog();
			finish();
		}
	}

	@Override
	public void success(String result, String pay_id) {
		payImpl.setPay_id(pay_id);
		payImpl.payData(this, this);
	}

	@Override
	public void paySuccess(String msg) {
		// Shows the payment confirmation, then relies on the handler to close this screen two
		// seconds later.
		Payed_Activity payed = new Payed_Activity(
				this, money);
		payed.show();
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void personSuccess() {
		// Keeps the balance for the check in zhifuSuccess.
		total=impl.getMva_total();
		onDone();
	}

	@Override
	public void personFailed(String msg) {
		// Loading still ends on failure; total stays null, and zhifuSuccess then skips the balance
		// check.
		ShowUtil.show(this, msg);
		onDone();
	}
	/**
	 * Whatever message arrives, it sets result code 1 for the caller and finishes.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setResult(1);
			finish();
		};
	};

	@Override
	public void zhifuSuccess() {
		switch (pay_type) {
		case "0":
			PayMoney payMoney = new PayMoney(this, this);
			payMoney.pay("56异地-需求开单付款", Double.parseDouble(money));
			break;
		case "2":
			// Rejects only when a balance was loaded and is below the total, for example 50
			// against 125.5. A null balance falls through and submits with an empty pay id.
			if (total != null && Double.parseDouble(total) < Double.parseDouble(money)) {
				ShowUtil.showToash(this, "账户余额不足");
			} else {
				payImpl.setPay_id("");
				payImpl.payData(this, this);
			}
			break;
		}
		// Closes the progress dialog in every branch once the synchronous work is done.
		closeDialog();
	}

	@Override
	public void zhifuFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The retry repeats only the balance request, showing the loading state again
				// first.
				onLoading(show);
				impl.getData(MyNeedMyPay.this, MyNeedMyPay.this);
			}
		});
	}
}
