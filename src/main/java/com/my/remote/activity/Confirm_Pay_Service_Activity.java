/*
 * Pays for a booked service order identified by the intent's id and money extras. Payment type "0"
 * goes through an external payment flow, and type "2" pays from the account balance after a
 * payment-password check. The balance is loaded at start through PersonImpl, and the radio group
 * sets pay_type, which confirm requires. Type "0" fetches a sign, PayMoney then calls success,
 * which submits the order; type "2" verifies the password, compares balance to amount, then
 * submits. paySuccess shows a paid dialog and finishes with result 1 after two seconds.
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
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.MyOrderPayImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;

/**
 * 我的订单支付管理
 *
 */
public class Confirm_Pay_Service_Activity extends BaseActivity implements
		PayMoney.successLinter, MyOrderPayListener, PersonListener,
		ZhiFuPasswordListener, TempPayListener {

	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.money)
	private TextView money_text;
	@ViewInject(R.id.password)
	private EditText password;
	/**
	 * total holds the account balance as text from personSuccess; pay_type stays null until a
	 * radio button is picked.
	 */
	private String id, money, pay_type, total;
	/**
	 * Filled by getSuccess before the external payment; the balance path passes whatever they
	 * hold, which is empty unless a sign was fetched earlier.
	 */
	private String signId = "", key_id = "";
	private MyOrderPayImpl payImpl;
	private ZhiFuPasswordImpl pswImpl;
	private TempPayImpl tempPayImpl;
	private PersonImpl impl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_pay_service);
		id = getIntent().getStringExtra("id");
		money = getIntent().getStringExtra("money");
		// Views are null until injection, so setText on money_text has to come after this.
		ViewUtils.inject(this);
		onLoading(show);
		money_text.setText(money);
		impl = new PersonImpl();
		// Loads the balance; the page stays in its loading state until personSuccess or error.
		impl.getData(this, this);
		pswImpl = new ZhiFuPasswordImpl();
		payImpl = new MyOrderPayImpl();
		tempPayImpl = new TempPayImpl();

		pay_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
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

	private void upData() {
		showDialog();
		payImpl.setId(id);
		payImpl.setMoeny(money);
		payImpl.setPay_type(pay_type);
		// Balance payment waits for zhifuSuccess before any money check; the external path goes
		// straight to fetching a sign.
		if (pay_type.equals("2")) {
			payImpl.setPassword(ShowUtil.getText(password));
			// 校验支付密码
			pswImpl.isTrue(this, ShowUtil.getText(password), this);

		} else {
			payImpl.setPassword("");
			tempPayImpl.getSign("我的预约服务支付", id, this);

		}

	}

	@Override
	public void success(String result, String pay_id) {
		showDialog();
		payImpl.setPay_id(pay_id);
		payImpl.setOrderid(signId);
		payImpl.setKey_id(key_id);
		payImpl.payData(this, this);

	}

	@Override
	public void paySuccess(String msg) {
		closeDialog();
		Payed_Activity mPayed_Activity = new Payed_Activity(this, money);
		mPayed_Activity.show();
		// Any message finishes the screen; the 2000 ms delay leaves the paid dialog visible first.
		handler.sendEmptyMessageDelayed(1, 2000);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setResult(1);
			finish();
		};
	};

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);

	}

	@Override
	public void personSuccess() {
		total = impl.getMva_total();
		onDone();
	}

	@Override
	public void zhifuSuccess() {
		switch (pay_type) {
		case "0":
			tempPayImpl.getSign("我的预约服务支付", id, this);
			break;
		case "2":
			// Both strings are parsed as doubles, e.g. balance "50.00" and money "80" gives 50 <
			// 80, so the payment stops with a low-balance toast.
			if (Double.parseDouble(total) < Double.parseDouble(money)) {
				closeDialog();
				ShowUtil.showToash(this, "账户余额不足");
			} else {
				payImpl.setPay_id("");
				payImpl.setOrderid(signId);
				payImpl.setKey_id(key_id);
				payImpl.payData(this, this);
			}
			break;
		}
	}

	@Override
	public void zhifuFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		onError();
		// Retry restores the loading state and reloads the balance.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				impl.getData(Confirm_Pay_Service_Activity.this,
						Confirm_Pay_Service_Activity.this);
			}
		});
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The order id is kept as its MD5 string and later sent as orderid.
		signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		PayMoney pay = new PayMoney(this, this);
		pay.pay("我的预约服务支付", Double.parseDouble(money));

	}

	@Override
	public void personFailed(String msg) {
		closeDialog();
		ShowUtil.show(this, msg);

	}

}
