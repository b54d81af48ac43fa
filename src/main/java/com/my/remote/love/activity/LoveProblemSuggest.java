/*
 * Screen whose back button closes it and whose title-right button opens the processing-progress
 * screen, reusing one Intent created in initData after view injection.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;

public class LoveProblemSuggest extends BaseActivityWhite {
	
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_suggest);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		intent = new Intent();
		
	}
	
	/**
	 * The intent must already exist when this runs; onCreate creates it in initData before any
	 * click can arrive.
	 */
	@OnClick({R.id.back,R.id.title_right,R.id.taocan})
	private void OnClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			intent.setClass(this, LoveProcessingProceess.class);
			startActivity(intent);
			break;
		}
	}
}
