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
 * 投诉举报 form of the online service page. The backend has no action for it, so the form is only
 * shown; the right title button opens the processing-progress list (LoveCRProceProce).
 */
public class LoveComplaintsReport extends BaseActivityWhite {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_complaints_report);
		TitleUtil.initTitleWhite(this, "投诉举报", R.drawable.back_gray, "处理进度");
		ViewUtils.inject(this);
	}

	@OnClick(R.id.title_right)
	private void onClick(View v) {
		startActivity(new Intent(this, LoveCRProceProce.class));
	}
}
