/*
 * Entry menu with three buttons. The personal button checks login and then sends a GET with action
 * select_linkage. Status 1 opens LianDongJinXiaoJoin with the nickname, and any other status or a
 * failure opens the sign-up page JoinLianDongJiao. The second button opens FindPersonMapActivity
 * after the same login check, and the third opens FindPersonLCareOldMan with no check.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.activity.Login;
import com.my.remote.love.bean.SelectLinkageBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class LianDongJinXiao extends BaseActivityWhite {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liandongjinxiao);
		TitleUtil.initTitle(this, "联动尽孝", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		intent = new Intent();
	}

	private Intent intent;

	/**
	 * When the user is not logged in, isLogin has already launched Login, and this screen then
	 * finishes.
	 */
	@OnClick({ R.id.personal, R.id.shimingrenzheng, R.id.messagesetting })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.personal:
			if (isLogin()) {
				SelectLinkage();
			} else {
				finish();
			}
			break;
		case R.id.shimingrenzheng:
			if (isLogin()) {
				intent.setClass(LianDongJinXiao.this, FindPersonMapActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
			break;
		case R.id.messagesetting:
			intent.setClass(LianDongJinXiao.this, FindPersonLCareOldMan.class);
			startActivity(intent);
			break;
		}
	}

	// 判断是否登录
	private boolean isLogin() {
		boolean flag = true;
		if (!Config.isLogin(this)) {
			startActivityForResult(new Intent(this, Login.class), 1);
			flag = false;
		}
		return flag;
	}

	private void SelectLinkage() {
		HashMap<String, String> Select = new HashMap<String, String>();
		Select.put("action", "select_linkage");
		Select.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Select,
				new UIReFlashHandle<SelectLinkageBean>(
						new MyDataListener<SelectLinkageBean>() {

							@Override
							public void onSuccess(SelectLinkageBean t) {
								// Status 1 opens LianDongJinXiaoJoin with the nickname. A user who has
								// not joined gets status 0, which NetCall hands to onFailed.
								if (t.getStatus() == 1) {
									Intent intent = new Intent(
											LianDongJinXiao.this,
											LianDongJinXiaoJoin.class);
									intent.putExtra("nick", t.getMra_nc());
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											LianDongJinXiao.this,
											JoinLianDongJiao.class);
									startActivity(intent);
								}
							}

							// A failed lookup still shows the message and then opens the sign-up
							// page.
							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(LianDongJinXiao.this, msg);
								startActivity(new Intent(LianDongJinXiao.this, JoinLianDongJiao.class));
							}

							@Override
							public void onErrorNet(String msg) {
								// onError switches to the base error view, and seletehavenet then
								// makes its retry button rerun SelectLinkage.
								onError();
								seletehavenet();
							}
						}, SelectLinkageBean.class));
	}

	private void seletehavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectLinkage();
			}
		});
	}

}
