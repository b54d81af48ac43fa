/*
 * Lets the user confirm or edit a service price before paying face to face, showing the discounted
 * amount and the saving whenever a discount above zero was passed in. The totals are recomputed on
 * every edit through showMoney, and the accept button forwards the original and discounted amounts
 * to EmployPayFaceToFace under the service action. When that screen returns result code 1 after a
 * completed payment, this screen closes as well.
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

public class EmployServerPayFace extends BaseActivity {
	private  int cat;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	@ViewInject(R.id.del_money)
	private TextView delMoney;

	/**
	 * One Intent is reused by both buttons, so extras put by accept stay on it when the agreement
	 * screen is opened afterwards.
	 */
	private Intent intent;
	private String id;
	private String zhekou;
	@ViewInject(R.id.zhekou)
	private TextView zhekouText;
	@ViewInject(R.id.titles)
	private TextView titles;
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
		intent=new Intent();
		titles.setText(getIntent().getStringExtra("titles"));
		text.setText(getIntent().getStringExtra("text"));
		address.setText(getIntent().getStringExtra("address"));
		id=getIntent().getStringExtra("id");
		cat=getIntent().getIntExtra("cat", 1);
		zhekou=getIntent().getStringExtra("zhekou");
		// A missing discount counts as "0", which hides the discount row and shows the amount
		// unchanged.
		if(TextUtils.isEmpty(zhekou)){
			zhekou="0";
		}
		if(Double.parseDouble(zhekou)>0){
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
		}else{
			zhekouShow.setVisibility(View.GONE);	
		}
		
		fuwu_money.setText(getIntent().getStringExtra("price"));
		// Puts the cursor after the prefilled price, and showMoney runs once so the totals match
		// it before any edit.
		fuwu_money.setSelection(ShowUtil.getText(fuwu_money).length());
		showMoney();
		EdittextUtil.setPricePoint(fuwu_money);
		fuwu_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showMoney();
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		}); 
	
	}
	//全局监听
	@OnClick({R.id.accpet,R.id.xieyi})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.accpet:
			intent.putExtra("id", id);
			intent.putExtra("yuan_money", ShowUtil.getText(fuwu_money));
			intent.putExtra("zhekou", zhekou);
			// fuwu_money carries the computed amount from show_money, while yuan_money carries the
			// amount as typed.
			intent.putExtra("fuwu_money", ShowUtil.getText(show_money));
			intent.putExtra("action", "gyAjax_face_to_face_to_pay_pdt");
			intent.setClass(this, EmployPayFaceToFace.class);
			// Request code 1 pairs with the check in onActivityResult.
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
		if(requestCode==1&&resultCode==1){
			finish();
		}
	}
	private void showMoney() {
		if(Double.parseDouble(zhekou)>0){
		if (ShowUtil.noEmpty(fuwu_money)) {
			// The discount is on a ten-point scale: price 100 with zhekou 8 gives d = 100 / 10 * 8
			// = 80, so show_money reads 80.00 and delMoney, the saving, reads 20.00.
			double d = (Double.parseDouble(ShowUtil.getText(fuwu_money)) / 10 )* Double.parseDouble(zhekou);
			df.format(d);
			delMoney.setText("" + df.format(Double.parseDouble(ShowUtil.getText(fuwu_money)) - d));
			show_money.setText(df.format(d));
		} else {
			delMoney.setText("0.0");
			show_money.setText("0.0");
		}
		}else{
			// With no discount the amount is copied as typed, without formatting; empty input shows "0.0".
			show_money.setText(ShowUtil.noEmpty(fuwu_money) ? ShowUtil.getText(fuwu_money) : "0.0");
		}
	}

}
