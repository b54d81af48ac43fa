/*
 * Opens one of two screens depending on which of two buttons is tapped.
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

public class LoveOnLiningFuWu extends BaseActivityWhite {
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlining_fuwu);
		TitleUtil.initTitle(this, "在线服务", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		// One Intent is kept and reused, and setClass retargets it before each start.
		intent = new Intent();
	}

	/**
	 * R.id.problem opens LoveProblemSuggest and R.id.tousu opens LoveComplaintsReport.
	 */
	@OnClick({ R.id.problem, R.id.tousu })
	private void OnClicK(View v) {
		switch (v.getId()) {
		case R.id.problem:
			intent.setClass(this, LoveProblemSuggest.class);
			startActivity(intent);
			break;
		case R.id.tousu:
			intent.setClass(this, LoveComplaintsReport.class);
			startActivity(intent);
			break;
		}
	}
}
