/*
 * Activity that shows the love_help_liuyan layout under a title bar with a grey back icon.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

public class LoveHelpLiuYan extends BaseActivityWhite {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_help_liuyan);
		TitleUtil.initTitle(this, "爱心留言", R.drawable.back_gray);
	}
}
