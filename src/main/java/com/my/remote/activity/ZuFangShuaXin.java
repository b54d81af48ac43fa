/*
 * Pays for refreshing a rental listing, either nationwide or local only, by one of three methods.
 * On creation it fetches both per-refresh prices into text1 and text2 and shows them on two scope
 * buttons. Tapping a scope sets sarea and copies its price into tvmoney, and the pay radio buttons
 * set pay_type. On "sure", pay_type "1" sends a WeChat payment request. Pay_type "2" submits the
 * refresh order at once through setParms. Pay_type "0" first calls getSign, then payMoney.pay;
 * when its success callback has supplied a pay_id, setParms submits the order.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.bean.ZufangZhiDingMoneyBean;
import com.my.remote.dao.FbZufangListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.FbZufangShuaXinImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

// 租房

public class ZuFangShuaXin extends BaseActivityWhite implements
		FbZufangListener, TempPayListener, PayMoney.successLinter {

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.textmoney)
	private TextView tvmoney;
	@ViewInject(R.id.rab1)
	private TextView money1;
	@ViewInject(R.id.rab2)
	private TextView money2;
	@ViewInject(R.id.line)
	private LinearLayout line;
	@ViewInject(R.id.psw)
	private EditText psw;

	/**
	 * pay_type is "0", "1" or "2" from the pay buttons; sarea is "0" for the nationwide price and
	 * "1" for the local one; text1 and text2 hold those two prices.
	 */
	private String pay_type, type, text1, text2, sarea, title, tuiguang_id;
	private PayMoney payMoney;
	private String tag = "";
	private FbZufangShuaXinImpl FbpayImpl;
	/**
	 * Orderid, key_id and pay_id stay empty unless the pay_type "0" callbacks fill them, and
	 * setParms sends them as they are.
	 */
	private String Orderid = "";
	private String key_id = "";
	private TempPayImpl payImpl;
	private TextView moneytext;
	private String pay_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zufangshuaxin);
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		tuiguang_id = getIntent().getStringExtra("tuiguang_id");
		TitleUtil.initTitle(this, title);
		ViewUtils.inject(this);
		// The prices load asynchronously, and scope taps are ignored until they arrive.
		addMoney("refresh_parameter");
		initview();
	}

	private void initview() {
		FbpayImpl = new FbZufangShuaXinImpl();
		payMoney = new PayMoney(this, this);
		payImpl = new TempPayImpl();
	}

	private void setParms() {
		showDialog();
		FbpayImpl.setAction("refresh_tuiguang_pay");
		FbpayImpl.setKey_id(key_id);
		// The amount submitted is the price text currently shown, not a value recomputed from
		// sarea.
		FbpayImpl.setMoeny(tvmoney.getText().toString().trim());
		FbpayImpl.setOrderid(Orderid);
		FbpayImpl.setPassword(ShowUtil.getText(psw));
		FbpayImpl.setPay_id(pay_id);
		FbpayImpl.setPay_type(pay_type);
		FbpayImpl.setSarea(sarea + "");
		FbpayImpl.setTuiguang_id(tuiguang_id);
		FbpayImpl.setType(type);
		FbpayImpl.setPay(this, this);
	}

	@OnClick({ R.id.rab1, R.id.rab2, R.id.sure })
	private void onclick(View v) {
		switch (v.getId()) {
		case R.id.rab1:
			// text1 is still null if the price request has not succeeded, so the tap does nothing.
			if (text1 == null) {
				break;
			}
			tag = "000";
			sarea = "0";
			money1.setSelected(true);
			// selector deselects the previously chosen scope button so only one stays highlighted.
			moneytext = selector(moneytext, money1);
			tvmoney.setText(text1 + "");
			break;
		case R.id.rab2:
			if (text2 == null) {
				break;
			}
			tag = "111";
			sarea = "1";
			money2.setSelected(true);
			moneytext = selector(moneytext, money2);
			tvmoney.setText(text2 + "");
			break;

		case R.id.sure:
			if (isempty()) {
				// isempty has already rejected an empty pay_type, so these equals calls run on a
				// non-null value.
				if (pay_type.equals("0")) {
					payImpl.getSign(title, "", this);
				} else if (pay_type.equals("1")) {
					
					HashMap<String, String> weixin = new HashMap<String, String>();
					weixin.put("action", "WxPay_refresh_tuiguang_pay");
					weixin.put("mra_bh", Config.getUserID(this));
					weixin.put("total_fee", tvmoney.getText().toString().trim());
					weixin.put("sarea", sarea + "");
					weixin.put("type", type);
					weixin.put("tuiguang_id", tuiguang_id + "");
					WXPayUtils.payMoney(weixin, this);
				} else if (pay_type.equals("2")) {
					setParms();
				}
			}
			break;
		}
	}

	private boolean isempty() {
		boolean flag = false;
		// tag and sarea are always set together by the scope taps, so this rejects only when no
		// scope has been tapped.
		if (!tag.equals("000") && !tag.equals("111") && sarea == null) {
			ShowUtil.showToash(this, "请点击区域");
		} else if (TextUtils.isEmpty(pay_type)) {
			ShowUtil.showToash(this, "请选择支付方式");
		} else {
			flag = true;
		}
		return flag;
	}

	private void addMoney(String action) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", action);
		NetCall.getInstance(ZuFangShuaXin.this).get(
				data,
				new UIReFlashHandle<ZufangZhiDingMoneyBean>(
						new MyDataListener<ZufangZhiDingMoneyBean>() {
							@Override
							public void onErrorNet(String msg) {
								ShowUtil.showToash(ZuFangShuaXin.this, msg);
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(ZuFangShuaXin.this, msg);
							}

							@Override
							public void onSuccess(ZufangZhiDingMoneyBean t) {
								text1 = t.getCountry_refurbish();
								text2 = t.getLocal_refurbish();
								money1.setText("全国" + text1 + "元/次");
								money2.setText("本地" + text2 + "元/次");
								// The amount reads "0.00" until a scope is tapped.
								tvmoney.setText("0.00");
							}
						}, ZufangZhiDingMoneyBean.class));

	}

	@OnCompoundButtonCheckedChange({ R.id.pay1, R.id.pay2, R.id.pay3 })
	private void buttonCheckChange(View view, boolean checked) {
		switch (view.getId()) {
		case R.id.pay1:
			if (checked) {
				line.setVisibility(View.GONE);
				pay_type = "0";
			}
			break;
		case R.id.pay2:
			if (checked) {
				line.setVisibility(View.GONE);
				pay_type = "1";
			}
			break;
		case R.id.pay3:
			if (checked) {
				// Only the pay3 option shows the password row, because pay_type "2" submits psw
				// with the order.
				line.setVisibility(View.VISIBLE);
				pay_type = "2";
			}
			break;
		}

	}

	/**
	 * Returns the button that is now selected. With indxt null it returns selected. With money1
	 * held and money2 tapped, it deselects money1 and returns money2. Tapping the held button
	 * again returns it unchanged.
	 */
	private TextView selector(TextView indxt, TextView selected) {
		if (indxt != null && selected != indxt) {
			indxt.setSelected(false);
			indxt = selected;
		} else if (indxt == null) {
			indxt = selected;
		}
		return indxt;
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		finish();
	}

	@Override
	public void onFail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, "失败");
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The order id is kept as its MD5 hash. The shown price is parsed for payMoney, so "5"
		// becomes 5.0.
		Orderid = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		payMoney.pay(title, Double.parseDouble(ShowUtil.getText(tvmoney)));
	}

	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}

	@Override
	public void success(String result, String pay_id) {
		this.pay_id = pay_id;
		// Only the pay_type "0" flow continues to setParms here, after pay_id is stored.
		if (pay_type.equals("0")) {
			setParms();
		}

	}
}
