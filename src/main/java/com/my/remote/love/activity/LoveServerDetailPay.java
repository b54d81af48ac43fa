/*
 * Pays for a service order either through an external payment flow or from the account balance
 * with a password, chosen by a radio group that sets pay_type. For "0" the pay button asks
 * TempPayImpl for a sign. Its getSuccess callback stores key_id and the order id and starts
 * PayMoney, whose success callback stores pay_id and posts the order through YuEPay. For "2"
 * YuEPay posts at once with the typed password, and a status-1 reply sets result 1 and closes the
 * screen.
 */
package com.my.remote.love.activity;

import android.content.Context;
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
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class LoveServerDetailPay extends BaseActivityWhite implements TempPayListener,PayMoney.successLinter {

	private Context context=this;
	private String id;
	@ViewInject(R.id.show_psw)
	private LinearLayout showPsw;
	@ViewInject(R.id.password)
	private EditText password;
	@ViewInject(R.id.pay_select)
	private RadioGroup paySelect;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.content)
	private TextView content;
	/**
	 * Defaults to "0"; onCheckChange sets "0", "1" or "2" for pay_01, pay_02 and pay_03.
	 */
	private String pay_type="0";
	private TempPayImpl payImpl;

	/**
	 * These three stay empty for a balance payment and are filled by the getSuccess and success
	 * callbacks before YuEPay runs on the external path.
	 */
	private String pay_id="";
	private String orderid="";
	private String key_id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_server_detail_pay);
		TitleUtil.initTitle(this, "服务补贴支付", R.drawable.back_gray);
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		content.setText(getIntent().getStringExtra("content"));
		money.setText(getIntent().getStringExtra("money"));
		payImpl = new TempPayImpl();
		onCheckChange();
	}
	
	@OnClick({R.id.pay})
	private void onClick(View v){
		switch (v.getId()){
			case R.id.pay:
				if (pay_type.equals("0")){
					payImpl.getSign("联动尽孝服务支付","",this);
				}else if (pay_type.equals("2")){
					YuEPay();
				}
				break;
		}
	}

	private void YuEPay(){
		showDialog();
		HashMap<String,String> hashMap = new HashMap<>();
		hashMap.put("action","linkservcie_detail_orderpay");
		hashMap.put("mra_bh",Config.getUserID(context));
		hashMap.put("fld_bh",id);
		hashMap.put("bi","0");
		hashMap.put("money", ShowUtil.getText(money));
		hashMap.put("pay_id",pay_id);
		hashMap.put("orderid",orderid);
		hashMap.put("key_id",key_id);
		hashMap.put("pay_type",pay_type);
		// The password goes out only for a value other than "0" or "1", which onCheckChange makes
		// "2"; the other types send an empty one.
		if (pay_type.equals("0")||pay_type.equals("1")){
			hashMap.put("password","");
		}else {
			hashMap.put("password",ShowUtil.getText(password));
		}
		NetCall.getInstance(context).post(hashMap, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
			@Override
			public void onSuccess(StringBean t) {
				// The dialog opened by showDialog is closed in all three callbacks before any
				// other handling.
				closeDialog();
				switch (t.getStatus())
				{
					case 0:
						ShowUtil.show(context,t.getMsg());
						break;
					case 1:
						ShowUtil.show(context,t.getMsg());
						setResult(1);
						finish();
						break;
				}
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(context,msg);
				closeDialog();
			}

			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(context,msg);
				closeDialog();
			}
		},StringBean.class));
	}

	private void onCheckChange(){
		paySelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId)
				{
					case R.id.pay_01:
						showPsw.setVisibility(View.GONE);
						pay_type="0";
						break;
					case R.id.pay_02:
						showPsw.setVisibility(View.GONE);
						pay_type="1";
						break;
					case R.id.pay_03:
						showPsw.setVisibility(View.VISIBLE);
						pay_type = "2";
						break;
				}
			}
		});
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		this.key_id = key_id;
		// The order id is stored in the form returned by Base64Util.getMD5Str, and that form is
		// what YuEPay sends.
		this.orderid = Base64Util.getMD5Str(orderid);
		PayMoney payMoney=new PayMoney(this,this);
		// The money text must parse as a double: "12.50" gives 12.5, while non-numeric text makes
		// parseDouble throw NumberFormatException.
		payMoney.pay("联动尽孝服务支付", Double.parseDouble(ShowUtil.getText(money)));
	}
	@Override
	public void error() {
		ShowUtil.show(context, "网络不给力");
	}
	@Override
	public void success(String result, String pay_id) {
		// Runs after PayMoney reports success; storing pay_id before YuEPay lets the order request
		// carry the payment reference.
		this.pay_id = pay_id;
		YuEPay();
	}

}
