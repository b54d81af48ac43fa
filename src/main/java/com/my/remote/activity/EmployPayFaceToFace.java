/*
 * Collects a payment for an amount, target id and discount data passed in the intent, by one of
 * three methods chosen in a radio group. On start it loads the user's account data through
 * PersonImpl and keeps the returned balance in total. Confirming runs upData, which branches on
 * pay_type: "2" checks the payment password, "0" fetches a sign key and order id and then charges
 * through PayMoney, and "1" passes a parameter map to WXPayUtils and closes at once. The first two
 * paths end in payImpl.pay, whose onSuccess shows a confirmation and, two seconds later, returns
 * result code 1 and finishes.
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
import com.my.remote.dao.PersonListener;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.dao.ZhiFuPasswordListener;
import com.my.remote.impl.EmpolyMyFaceImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.impl.ZhiFuPasswordImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;
import java.util.Map;

public class EmployPayFaceToFace extends DialogBaseActivity implements PayMoney.successLinter,StringListener,PersonListener,ZhiFuPasswordListener,TempPayListener{
	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	@ViewInject(R.id.pass_show)
	private LinearLayout passShow;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.money)
	private TextView money_text;
	/**
	 * Holds "1", "0" or "2" from the radio group; it stays null until a choice is made, and the
	 * confirm click rejects it while null.
	 */
	private String pay_type;
	//商品
	private  static final String shopAction="gyAjax_face_to_face_to_pay_shop";
	//服务
	private  static final String serverAction="gyAjax_face_to_face_to_pay_pdt";
	//资源
	private  static final String ziyuankuAction="resource_face_to_face_to_pay_orderpay";
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * money is fuwu_money re-rendered through Double, e.g. "8.50" becomes "8.5"; it is shown,
	 * checked against the balance and charged via PayMoney, while fuwu_money itself goes to the
	 * server.
	 */
	private String id,money,fuwu_money,total,zhekou,yuan_money,action;
	private String signId="";
	private String key_id="";
	private EmpolyMyFaceImpl payImpl;
	private PersonImpl impl;
	private ZhiFuPasswordImpl pswImpl;
	private TempPayImpl tempPayImpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_pay_service);
		action=getIntent().getStringExtra("action");
		id=getIntent().getStringExtra("id");
		fuwu_money=getIntent().getStringExtra("fuwu_money");
		yuan_money=getIntent().getStringExtra("yuan_money");
		zhekou=getIntent().getStringExtra("zhekou");
		ViewUtils.inject(this);
		money=""+Double.parseDouble(fuwu_money);
		onLoading(show);
		money_text.setText(money);
		 impl=new PersonImpl();
			// personSuccess or personFailed ends the loading state over show; error() offers a
			// retry that repeats this request.
			impl.getData(this,this);
		 pswImpl=new ZhiFuPasswordImpl();	
		payImpl=new EmpolyMyFaceImpl();
		 tempPayImpl=new TempPayImpl();
		pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.weixin:
					pay_type="1";
					passShow.setVisibility(View.GONE);
					break;
				case R.id.pay_01:
					pay_type="0";
					passShow.setVisibility(View.GONE);
					break;
				case R.id.pay_02:
					pay_type="2";
					passShow.setVisibility(View.VISIBLE);
					break;

				}
			}
		});
		

	}
	//全局监听
			@OnClick({R.id.confirm_pay})
			private void OnClick(View view){
				switch (view.getId()) {
				case R.id.confirm_pay:
					if(TextUtils.isEmpty(pay_type)){
						ShowUtil.showToash(this, "请填写以上完整内容");
					}else{
						
					
					upData();
					}
					break;

				default:
					break;
				}

			}	
	private void upData(){	
		showDialog();
		payImpl.setId(id);
		payImpl.setFuwu_money(fuwu_money);
		payImpl.setPay_type(pay_type);
		if(pay_type.equals("2")){
			payImpl.setPassword(ShowUtil.getText(password));
			// Continues in zhifuSuccess if the password checks out, otherwise stops in
			// zhifuFailed.
			pswImpl.isTrue(this,ShowUtil.getText(password), this);
		}else if(pay_type.equals("0")){
			payImpl.setPassword("");
			// getSuccess receives the key and order id and continues from there.
			tempPayImpl.getSign("面对面雇佣支付", id, this);
		}else if(pay_type.equals("1")){
			closeDialog();
			HashMap<String,String> map=new HashMap<String,String>();
			// An action matching none of the three constants leaves the map without an "action"
			// entry.
			if(action.equals(serverAction)){
				map.put("action", "WxPay_face_to_face_to_pay_pdt");
			}else if(action.equals(shopAction)){
				map.put("action", "WxPay_face_to_face_to_pay_shop");
			}else  if(action.equals(ziyuankuAction)){
				map.put("action", "WxPay_face_to_face_to_pay_resource");
			}
			
			map.put("total_fee",fuwu_money);
			map.put("id", id);
			map.put("mra_bh", Config.getUserID(this));
			map.put("yuan_money", yuan_money);
			map.put("zhekou", zhekou);
			WXPayUtils.payMoney(map, this);
			// Closing right after the hand-off means this path never reaches onSuccess or result
			// code 1.
			finish();
		}
		
		
		
	}

	@Override
	public void success(String result,String orderId) {
		showDialog();
		payImpl.setPay_id(orderId);
		payImpl.setOrderid(signId);
		payImpl.setKey_id(key_id);
		payImpl.pay(action, this, this);
		
	}

	/**
	 * Runs the delayed close posted by onSuccess; result code 1 makes the calling amount screen
	 * finish too.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			setResult(1);
			finish();
		}
		
	};
	
	@Override
	public void onSuccess(String result) {
		closeDialog();
		Payed_Activity payed=new Payed_Activity(this, money);
		payed.show();
		handler.sendEmptyMessageDelayed(1, 2000);
		
	}

	@Override
	public void onFailed(String result) {
		closeDialog();
		ShowUtil.showToash(this, result);
	}
	@Override
	public void personSuccess() {
		 	total=impl.getMva_total();

			onDone();
	}
	@Override
	public void personFailed(String msg) {
		ShowUtil.show(this, msg);
		onDone();
	}
	@Override
	public void zhifuSuccess() {
		switch (pay_type) {
		case "0":
			tempPayImpl.getSign("面对面支付", id, this);
			break;
		case "2":
			// total is set only in personSuccess; if the balance did not load, the server checks it.
			if(total!=null&&Double.parseDouble(total)<Double.parseDouble(money)){
				// E.g. total "5.00" against money "8.5" stops here; an equal balance is let
				// through.
				closeDialog();
				ShowUtil.showToash(this, "账户余额不足");
			}else{
				// pay_id is cleared because no PayMoney transaction precedes this call.
				payImpl.setPay_id("");
				payImpl.setOrderid(signId);
				payImpl.setKey_id(key_id);
				payImpl.pay(action, this, this);
			}
			break;
		default:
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
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				impl.getData(EmployPayFaceToFace.this, EmployPayFaceToFace.this);
				
			}
		});
		
	}

	@Override
	public void getSuccess(String key,String orderid) {
		// The order id is kept only as the string Base64Util.getMD5Str returns for it.
		signId=Base64Util.getMD5Str(orderid);
		key_id=key;
		closeDialog();
		// An amount of zero or less, e.g. "0.0", settles directly; a positive one goes through
		// PayMoney, which calls back success.
		if(Double.parseDouble(money)<=0){
			payImpl.setPay_id("");
			payImpl.setOrderid(signId);
			payImpl.setKey_id(key_id);
			payImpl.pay(action, this, this);
		}else{
			PayMoney payMoney=	new PayMoney(this, this);
	payMoney.pay("网约下单面对面支付", Double.parseDouble(money));
		}

		
	}

}
