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
import com.my.remote.impl.MyNeedPayImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 我的需求支付: pays a demand order the provider has priced (status 1). Extras "id" and "money";
 * result 1 once paid.
 */
public class MyNeedWantPay extends BaseActivity implements PayMoney.successLinter,
		MyOrderPayListener, PersonListener, ZhiFuPasswordListener, TempPayListener {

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
	 * pay_type is null until a way to pay is checked: "0" online payment, "2" balance with the pay
	 * password. total is the balance from PersonImpl.
	 */
	private String id, money, pay_type, total;
	// Filled by getSuccess; the balance path sends them empty.
	private String signId = "", key_id = "";
	private MyNeedPayImpl payImpl;
	private ZhiFuPasswordImpl pswImpl;
	private TempPayImpl tempPayImpl;
	private PersonImpl impl;

	// Any message closes the screen with result 1, after the paid dialog has been seen.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			setResult(1);
			finish();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_want_pay);
		TitleUtil.initTitle(this, "确认支付");
		id = getIntent().getStringExtra("id");
		money = getIntent().getStringExtra("money");
		ViewUtils.inject(this);
		onLoading(show);
		money_text.setText(money);
		impl = new PersonImpl();
		impl.getData(this, this);
		pswImpl = new ZhiFuPasswordImpl();
		payImpl = new MyNeedPayImpl();
		tempPayImpl = new TempPayImpl();

		pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the balance needs the pay password.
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

	/**
	 * The balance waits for the password check (zhifuSuccess goes on); online payment asks for
	 * the sign first.
	 */
	private void upData() {
		showDialog();
		payImpl.setId(id);
		payImpl.setMoeny(money);
		payImpl.setPay_type(pay_type);
		if (pay_type.equals("2")) {
			payImpl.setPassword(ShowUtil.getText(password));
			pswImpl.isTrue(this, ShowUtil.getText(password), this);
		} else {
			payImpl.setPassword("");
			tempPayImpl.getSign("我的需求服务支付", id, this);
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
		Payed_Activity payed = new Payed_Activity(this, money);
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
		total = impl.getMva_total();
		onDone();
	}

	@Override
	public void personFailed(String msg) {
		onDone();
		ShowUtil.show(this, msg);
	}

	@Override
	public void zhifuSuccess() {
		// total and money are amounts as text, e.g. balance "50.00" against "80" is too little.
		if (TextUtils.isEmpty(total)) {
			// The balance has not been loaded yet; load it again before paying.
			closeDialog();
			onLoading(show);
			impl.getData(this, this);
		} else if (Double.parseDouble(total) < Double.parseDouble(money)) {
			closeDialog();
			ShowUtil.showToash(this, "账户余额不足");
		} else {
			payImpl.setPay_id("");
			payImpl.setOrderid(signId);
			payImpl.setKey_id(key_id);
			payImpl.payData(this, this);
		}
	}

	@Override
	public void zhifuFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				impl.getData(MyNeedWantPay.this, MyNeedWantPay.this);
			}
		});
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The order id of the sign goes on hashed, as the other pay screens send it.
		signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		PayMoney pay = new PayMoney(this, this);
		pay.pay("我的需求服务支付", Double.parseDouble(money));
	}
}
