/*
 * Second step of binding a payout account. It collects the account number and holder name and
 * sends them, with the phone and code from MyAlipay, through AddBankImpl. On success it broadcasts
 * MyBankReceiver's action and closes.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.AddBankLinstener;
import com.my.remote.impl.AddBankImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class MyAlipayNext extends BaseActivityWhite implements AddBankLinstener{
	
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.name)
	private EditText name;
	
	private AddBankImpl bankImpl;
	private String phone;
	private MyBankReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_alipay_next);
		TitleUtil.initTitle(this, "账户安全", R.drawable.back_gray);
		phone = getIntent().getStringExtra("phone") ;
		bankImpl = new AddBankImpl();
		ViewUtils.inject(this);
		receiver = new MyBankReceiver(this);
	}
	
	@OnClick(R.id.updata)
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.updata:
			// Nothing is sent unless both name and card pass ShowUtil.noEmpty.
			if (ShowUtil.noEmpty(name) && ShowUtil.noEmpty(card)) {
				setParam();
				bankImpl.upData(this, this);
			}
			break;
		default:
			break;
		}
	}

	private void setParam() {
		// Every request from this screen carries the fixed bank id "1", type "2" and an empty city
		// name; MyBank sends type "1" instead.
		bankImpl.setBank_id("1");
		bankImpl.setBank_phone(phone);
		bankImpl.setCode(getIntent().getStringExtra("code"));
		bankImpl.setCard(ShowUtil.getText(card));
		bankImpl.setName(ShowUtil.getText(name));
		bankImpl.setType("2");
		bankImpl.setCityname("");
	}
	
	@Override
	public void bankSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		// Lets any receiver listening for MyBankReceiver.ACTION refresh before this screen closes.
		receiver.sendBroadCsat();
		finish();
	}

	@Override
	public void bankFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
}
