/*
 * Shows the love_dui_ta_pingjia layout as a dialog-style activity, injects its annotated views and
 * keeps the caller's "id" extra in a field.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.my.remote.R;
import com.my.remote.activity.DialogBaseActivity;

public class LoveDuiTAPingJia extends DialogBaseActivity {

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_dui_ta_pingjia);
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
	}
}
