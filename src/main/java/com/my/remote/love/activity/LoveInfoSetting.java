/*
 * Account settings screen: xUtils binds the listed ids to onClick, which opens real-name
 * verification or the elder list through one reused intent.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.activity.RealName;
import com.my.remote.util.TitleUtil;

/** 账户设置 */
public class LoveInfoSetting extends BaseActivityWhite {

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_info_setting);
		TitleUtil.initTitle(this, "账户设置", R.drawable.back_gray);
		// Binds the click handler as well as views, so it must follow setContentView.
		ViewUtils.inject(this);
		// Created here because onClick needs it as soon as the screen can be tapped.
		intent = new Intent();
	}

	@OnClick({ R.id.real_name, R.id.old_man,
			R.id.support_team })
	private void onClick(View v) {
		// 按钮点击事件
		switch (v.getId()) {
		case R.id.real_name:
			// 实名认证
			intent.setClass(this, RealName.class);
			startActivity(intent);
			break;
		case R.id.old_man:
			// 老人信息
			intent.setClass(this, MessageList.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
