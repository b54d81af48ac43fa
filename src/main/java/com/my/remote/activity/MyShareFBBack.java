/*
 * Confirmation dialog that withdraws a posting, identified by the "id" extra, through
 * member_share_tuiImpl. Confirming shows a progress dialog and starts the request with this
 * activity as listener. The success callback toasts, returns result code 1 to the calling activity
 * and finishes, while the fail callback only toasts so the user can retry or cancel.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.member_share_tuiListener;
import com.my.remote.impl.member_share_tuiImpl;
import com.my.remote.util.ShowUtil;

/**
 *@Description 我发布的：撤回订单
 */
public class MyShareFBBack extends DialogBaseActivity  implements member_share_tuiListener{

	@ViewInject(R.id.text)
	private TextView text;
	private String id;
	private member_share_tuiImpl tuidanImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_fb_back);
		ViewUtils.inject(this);
		ShowUtil.setBeforeRed(text, 9); // 变色
		id = getIntent().getStringExtra("id");
		
		tuidanImpl = new member_share_tuiImpl();
	}

	@OnClick({R.id.not_sure,R.id.sure})
	private void OnCliK(View v) {
		switch (v.getId()) {
		case R.id.not_sure:	// 取消
			finish();
			break;
		case R.id.sure:		// 确定
				showDialog();	
				tuidanImpl.member_share_tui(id, this);	
			break;
		}
	}

	@Override
	public void member_share_tuisuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result code 1 tells the caller the withdrawal succeeded; the cancel path finishes
		// without setting any result.
		setResult(1);
		finish();
	}

	@Override
	public void member_share_tuifail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	
}
