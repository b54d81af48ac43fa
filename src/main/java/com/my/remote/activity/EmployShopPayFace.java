/*
 * Shop-goods version of the face-to-face amount screen: the user types a price, which is
 * discounted live when a discount above zero was passed in, and accepting forwards the amounts to
 * EmployPayFaceToFace with the shop action. Unlike the service screen, the field starts empty and
 * nothing is computed until the first edit, so show_money stays blank until then. A result code 1
 * from the payment screen closes this one too.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

/**
 * 商品面对面支付
 *
 */
public class EmployShopPayFace extends BaseActivity {
	private  int cat;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	@ViewInject(R.id.del_money)
	private TextView delMoney;
	@ViewInject(R.id.zhekou)
	private TextView zhekouText;
	private Intent intent;
	private String id,zhekou;
	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;
	DecimalFormat df=new DecimalFormat("0.00"); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employ_pay_face);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this,"面对面支付");
	initData();
	}
	private void initData(){
		titles.setText(getIntent().getStringExtra("titles"));
		text.setText(getIntent().getStringExtra("text"));
		address.setText(getIntent().getStringExtra("address"));
		id=getIntent().getStringExtra("id");
		cat=getIntent().getIntExtra("cat", 1);
		zhekou=getIntent().getStringExtra("zhekou");
		// A missing discount is treated as "0", hiding the discount row.
		if(TextUtils.isEmpty(zhekou)){
			zhekou="0";
		}
		if(Double.parseDouble(zhekou)>0){
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
		}else{
			zhekouShow.setVisibility(View.GONE);	
		}
		EdittextUtil.setPricePoint(fuwu_money);
		fuwu_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(Double.parseDouble(zhekou)>0){
					if (ShowUtil.noEmpty(fuwu_money)) {
						// s is the new field text, so this is the same ten-point discount as the
						// service screen: 50 with zhekou 9 gives d = 45, shown as 45.00 with a
						// saving of 5.00.
						double d = (Double.parseDouble(s.toString()) / 10 )* Double.parseDouble(zhekou);
						df.format(d);
						delMoney.setText(""+df.format(Double.parseDouble(ShowUtil.getText(fuwu_money)) -  d));
						show_money.setText(df.format(d));
					} else {
						delMoney.setText("0.0");
						show_money.setText("0.0");
					}
					}else{
						// Without a discount the typed text is copied unformatted.
						show_money.setText(ShowUtil.getText(fuwu_money));
					}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		}); 
		// Created here and shared by both buttons, so extras put by accept are still attached if
		// the agreement screen is opened later.
		intent=new Intent();
	
	}
	//全局监听
	@OnClick({R.id.accpet,R.id.xieyi})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.accpet:
			intent.putExtra("id", id);
			intent.putExtra("yuan_money", ShowUtil.getText(fuwu_money));
			intent.putExtra("zhekou", zhekou);
			// The payment page parses this value, so an empty amount field is sent as 0.0.
			intent.putExtra("fuwu_money", ShowUtil.noEmpty(show_money) ? ShowUtil.getText(show_money) : "0.0");
			// This value matches the shop constant in EmployPayFaceToFace, which picks the shop
			// variant when that screen builds its WXPayUtils request.
			intent.putExtra("action", "gyAjax_face_to_face_to_pay_shop");
			intent.setClass(this, EmployPayFaceToFace.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.xieyi:
			intent.setClass(this, Service_Agreement.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Result code 1 is only set by EmployPayFaceToFace after its pay call succeeds.
	if(requestCode==1&&resultCode==1){
		finish();
	}
	}
}
