/*
 * Shows the help detail screen: sets the lovebangbang_detail layout and title, then injects
 * annotated views; it loads no data itself.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class LoveBangBangDetail extends BaseLoveActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lovebangbang_detail);
		TitleUtil.initTitle(this, "爱心帮帮动态");
		ViewUtils.inject(this);
	}

}
