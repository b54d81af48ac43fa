/*
 * Shows a detail screen for one of the user's own postings: after the layout and title are set,
 * the injected ExpandTextView is filled with a fixed string resource, and the two click targets
 * either open the share panel or start ChangeRelease.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.TitleUtil;

/**
 * @Description I:我发布的  详情
 */
public class MyReleaseDetail extends  BaseActivity {

	@ViewInject(R.id.expandable_text)
	private ExpandTextView text;
	private ShareUtils shareUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_release_detail);
		TitleUtil.initTitle(this, "详情");
		// Injection must follow setContentView, because the annotated views are looked up in that
		// layout; text stays null until this call.
		ViewUtils.inject(this);
		text.setText(getString(R.string.feihua));
		shareUtils = new ShareUtils(this);
	}
	@OnClick({R.id.change,R.id.share})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			shareUtils.show();
			break;
		case R.id.change:
			Intent intent = new Intent(this, ChangeRelease.class);
			this.startActivity(intent);
			break;
		}
	}
	
}
