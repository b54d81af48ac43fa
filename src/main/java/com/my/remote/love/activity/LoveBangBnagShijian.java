/*
 * Shows the help menu and opens one of three screens from its buttons: own requests, followed
 * requests, or LoveBBLiuyanTab.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

/**
 * 爱心帮帮界面
 *
 **/
public class LoveBangBnagShijian extends BaseActivityWhite {
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_bangbang);
		TitleUtil.initTitle(this, "爱心帮帮",R.drawable.back_gray);
		ViewUtils.inject(this);
	}

	/**
	 * xUtils binds this private method to the three ids after ViewUtils.inject. Each case builds a
	 * fresh Intent in the shared field and starts it, and other ids do nothing.
	 */
	@OnClick({R.id.sendqiuzhu,R.id.guanzhu,R.id.liuyan})
	private void OnClick(View v){
		switch (v.getId()) {
		case R.id.sendqiuzhu://我发布的求助
			intent = new Intent(this, LoveBangBagTab.class);
			startActivity(intent);
			break;
		case R.id.guanzhu://我关注的求助信息
			intent = new Intent(this, LoveBBguanzhuTab.class);
			startActivity(intent);
			break;
		case R.id.liuyan:
			intent = new Intent(this, LoveBBLiuyanTab.class);
			startActivity(intent);
			break;
		}
	}
}
