/*
 * Binds a bank card. Each card-number edit longer than 6 characters asks BankNameImpl for the
 * bank, and its reply fills the bank name and stores bank_id. Submitting requires a bank_id plus
 * non-empty name, card and phone, then sends them through AddBankImpl. Success broadcasts
 * MyBankReceiver's action and closes the screen.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.AddBankLinstener;
import com.my.remote.dao.BankNameListener;
import com.my.remote.impl.AddBankImpl;
import com.my.remote.impl.BankNameImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class MyBank extends BaseActivityWhite implements BankNameListener ,AddBankLinstener{
	@ViewInject(R.id.bank_name)
	private TextView bank_name;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.phone)
	private EditText phone;

	private BankNameImpl nameImpl;
	private AddBankImpl bankImpl;
	private String bank_id;
	private MyBankReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bank);
		TitleUtil.initTitle(this, "账户安全", R.drawable.back_gray);
		ViewUtils.inject(this);
		bankImpl = new AddBankImpl();
		nameImpl = new BankNameImpl();
		card.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A lookup runs on every edit past 6 characters: typing a 16-digit number one
				// digit at a time sends 10 requests, at lengths 7 through 16.
				if (!TextUtils.isEmpty(s) && s.length()>6) {
					nameImpl.upData(ShowUtil.getText(card), MyBank.this);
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
		receiver = new MyBankReceiver(this);
	}
	
	
	
	@OnClick({R.id.updata})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.updata:
			// bank_id stays null until a lookup succeeds and is reset on failure, so a card whose
			// bank was not recognised cannot be submitted.
			if (TextUtils.isEmpty(bank_id)) {
				ShowUtil.showToash(this, "请输入正确的银行卡帐号");
			}else{
				if (ShowUtil.noEmpty(name) && ShowUtil.noEmpty(card) && ShowUtil.noEmpty(phone)) {
					setParam();
					bankImpl.upData(this, this);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The bank id is not set here; nameSuccess already put it on bankImpl.
	 */
	private void setParam() {
		bankImpl.setBank_phone(ShowUtil.getText(phone));
		bankImpl.setCard(ShowUtil.getText(card));
		bankImpl.setName(ShowUtil.getText(name));
		bankImpl.setType("1");
		bankImpl.setCityname("");
	}
	@Override
	public void nameSuccess(String bank_id, String name) {
		bank_name.setText(name);
		bankImpl.setBank_id(bank_id);
		this.bank_id = bank_id;
	}

	@Override
	public void nameFailed(String msg) {
		this.bank_id = null;
		bank_name.setText("");
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void bankSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		receiver.sendBroadCsat();
		finish();
	}

	@Override
	public void bankFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
}
