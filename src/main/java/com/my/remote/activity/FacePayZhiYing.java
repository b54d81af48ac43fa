/*
 * Takes a face-to-face payment with one of three methods chosen on a radio group, sending
 * zhiying_type "1" with both the server post and the WeChat request. Code "0" fetches a signed
 * order from TempPayImpl; getSuccess then hashes its id, keeps the key and starts PayMoney, whose
 * success callback stores pay_id and calls upData. Code "2" calls upData directly with the typed
 * password, and code "1" passes a request to WXPayUtils without posting upData. After a server
 * success, or through onUpData, FaceToFacePaySuccess opens for a result, and a result of 1
 * finishes this screen with result 1. The "WeiXinPay" receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.StringBean;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;
import com.my.remote.wxapi.WeiXinPayReceiver;

import java.util.HashMap;

/**
 * Registers itself as the listener for TempPayImpl, PayMoney and the WeChat receiver, so their
 * callbacks write into this instance's fields.
 */
public class FacePayZhiYing extends DialogBaseActivity implements PayMoney.successLinter, TempPayListener, WeiXinPayReceiver.WeiXinPayReceiverListener{
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	/**
	 * Null until the user checks a button; OnClick tests it with ShowUtil.isEmpty first.
	 */
	private String pay_type;//0：PayMoney 支付 1：微信支付 2：用户键入密码
	@ViewInject(R.id.money)
	private TextView money_text;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;
	private String shopId;
	private String fuwu_money;
	private String shopName;
	private TempPayImpl tempPayImpl;
	/**
	 * These stay empty on the password path. getSuccess sets signId and key_id, and success sets
	 * pay_id, before the PayMoney path reaches upData.
	 */
	private String pay_id = "";
	private String signId = "";
	private String key_id = "";
	/**
	 * Taken from the "mocbh" extra and sent as moc_bh by both upData and weixinPay.
	 */
	private String mocbh ;
	private WeiXinPayReceiver payReceiver;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_pay_service);
		shopId = getIntent().getStringExtra("id");
		fuwu_money = getIntent().getStringExtra("fuwu_money");
		shopName = getIntent().getStringExtra("name");
		mocbh = getIntent().getStringExtra("mocbh");
		// Must run between setContentView and initView; initView touches money_text, pay_group and
		// passShow, which are null until injected.
		ViewUtils.inject(this);
		initView();
	}

	
	private void initView() {
		payReceiver = new WeiXinPayReceiver(this, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("WeiXinPay");
		// Android 13 added the flagged registerReceiver overload. RECEIVER_NOT_EXPORTED stops
		// broadcasts from other apps reaching the receiver, and earlier releases use the plain
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(payReceiver, filter);
		}
		
		// This text, not fuwu_money, is what PayMoney, total_fee and "shiji" later read.
		money_text.setText(fuwu_money);
		tempPayImpl = new TempPayImpl();
		pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only "2" reveals the password row; the other two codes hide it again in case it
				// was shown.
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
	@OnClick(R.id.confirm_pay)
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_pay:
			if(ShowUtil.isEmpty(pay_type)){
				ShowUtil.show(this, "请选择支付方式");
				return;
			}
			switch (pay_type) {
			case "0":
				// The outcome returns through getSuccess or error.
				tempPayImpl.getSign("网约商铺服务",shopId,this);
				break;
			case "1"://微信支付
				if(ShowUtil.isWeChatAppInstalled(this)){
					weixinPay();
				}else{
					ShowUtil.show(this,"请安装微信");
				}
				break;
			case "2":
				// An empty password stops here, before any request is made.
				if(ShowUtil.isEmpty(password)){
					ShowUtil.show(this, "请输入支付密码");
					return;
				}
				upData();
				break;
			}
			break;
		}
	}
	private void upData() {
		showDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "youhui_gyAjax_face_to_face_to_pay_shop");
		map.put("id", shopId);
		map.put("mra_bh", Config.getUserID(this));
		map.put("fuwu_money",fuwu_money);
		map.put("pay_id", pay_id);
		map.put("pay_type",pay_type);
		map.put("orderid", signId);
		map.put("key_id", key_id);
		map.put("moc_bh", mocbh);
		// Sent with the value "1" here and again in weixinPay.
		map.put("zhiying_type", "1");
		// The password is "" for "0", the typed text for "2", and absent for any other code.
		switch (pay_type) {
		case "0":
			map.put("password","");
			break;
		case "2":
			map.put("password", ShowUtil.getText(password));
			break;
		}
		// All three callbacks close the dialog opened at the start of upData; only onSuccess
		// continues to paySuccess.
		NetCall.getInstance(this).post(map,new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

					@Override
					public void onSuccess(StringBean t) {
						closeDialog();
						paySuccess();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.show(FacePayZhiYing.this, msg);
						closeDialog();
					}

					@Override
					public void onErrorNet(String msg) {
						ShowUtil.show(FacePayZhiYing.this, msg);
						closeDialog();
					}
				}, StringBean.class));
	}
	
	/**
	 * Uses request code 1, which onActivityResult checks. "zong" and "jiesheng" are relayed from
	 * the incoming intent, and "shiji" is the shown amount.
	 */
	private void paySuccess(){
		Intent intent = new Intent(this, FaceToFacePaySuccess.class);
		intent.putExtra("shop_id", shopId);
		intent.putExtra("name", shopName);
		intent.putExtra("zong", getIntent().getStringExtra("zong"));
		intent.putExtra("shiji", ShowUtil.getText(money_text));
		intent.putExtra("jiesheng",getIntent().getStringExtra("jiesheng"));
		startActivityForResult(intent, 1);
	}
	
	private void weixinPay(){
		// total_fee is the displayed text. The map and this activity go to WXPayUtils, and no
		// server post follows here.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "youhui_WxPay_face_to_face_to_pay_shop");
		map.put("id", shopId);
		map.put("mra_bh", Config.getUserID(this));
		map.put("total_fee", ShowUtil.getText(money_text));
		map.put("moc_bh", mocbh);
		map.put("zhiying_type", "1");
		WXPayUtils.payMoney(map,this);
		closeDialog();
	}

	/**
	 * Called when PayMoney completes. The pay_id it receives is stored first, so the upData map
	 * carries it; for example, "P1" goes out as pay_id "P1".
	 */
	@Override
	public void success(String result, String pay_id) {
		this.pay_id = pay_id;
		showDialog();
		upData();
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The raw order id is hashed before upData sends it. Double.parseDouble needs numeric
		// display text such as "30" and throws NumberFormatException otherwise.
		signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		PayMoney payMoney = new PayMoney(this,this);
		payMoney.pay("56异地-面对面支付",Double.parseDouble(ShowUtil.getText(money_text)));
	}

	@Override
	public void error() {
		// Only shows a timeout message and closes the dialog; pay_type stays set, so the user can
		// confirm again.
		ShowUtil.show(this, "请求超时，请检查网络后重试");
		closeDialog();
	}
	
	@Override
	public void onUpData() {
		// Opens the success screen without calling upData.
		paySuccess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result code keeps this screen open.
		if(requestCode == 1 && resultCode == 1){
			setResult(1);
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		// The check covers a destroy that happens before initView has created the receiver.
		if(payReceiver != null){
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}
}
