/*
 * Shows the payment method layout under a titled header, with no logic of its own.
 */
package com.my.remote.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class PaySelect extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pay);
		TitleUtil.initTitle(this, "付款方式");
	}

}
