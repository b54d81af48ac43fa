/*
 * Account security menu: each of four clickable rows starts its own activity, and no data is
 * passed in the Intents.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class AccountSafe extends BaseActivityWhite {
	@ViewInject(R.id.alipay)
	private LinearLayout alipay;
	@ViewInject(R.id.back)
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_safe);
		TitleUtil.initTitle(this, "账户安全", R.drawable.back_gray);
		ViewUtils.inject(this);
	}

	/**
	 * The OnClick annotation binds these ids to this private method during ViewUtils.inject, so
	 * inject must run after setContentView.
	 */
	@OnClick({ R.id.alipay, R.id.bank,R.id.pay,R.id.pay_forget })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipay:
			startActivity(new Intent(this, ZhifubaoActivity.class));
			break;
		case R.id.bank:
			startActivity(new Intent(this, BankListActivity.class));
			break;
        case R.id.pay:
				startActivity(new Intent(this, SetPayPassword.class));
				break;
		case R.id.pay_forget:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		}

	}
}
