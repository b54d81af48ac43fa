/*
 * Screen for joining the linkage program. onCreate asks the server for the user's status with the
 * linkage_jion action and the current user ID. A successful reply stores the real-name flag and
 * nickname, and the join button reads them later. When the flag is "1", join opens LoveLinkedJoin
 * with the nickname and tag "1"; otherwise, which includes before the reply arrives or after a
 * failed reply, it opens RealName. On a network error the base activity's error layout gets a
 * retry button that repeats the request.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.RealName;
import com.my.remote.love.bean.LinkageJionBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/** 联动尽孝 */
public class LoveLinkage extends BaseLoveActivity {

	private Intent intent;
	private String name;
	/**
	 * Null until a successful reply; "1" marks a verified user.
	 */
	private String shiming;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_linkage);
		TitleUtil.initTitle(this, "联动尽孝");
		ViewUtils.inject(this);
		initdata();
		LinkageJion();
	}

	private void initdata() {
		intent = new Intent();
	}

	@OnClick({ R.id.join })
	private void onClick(View v) {
		// 按钮点击事件
		switch (v.getId()) {
		case R.id.join:
			// The null check covers a tap made before the reply arrives.
			if (shiming != null && shiming.equals("1")) {
				intent.setClass(this, LoveLinkedJoin.class);
				intent.putExtra("nick", name);
				intent.putExtra("tag", "1");
				startActivity(intent);

			} else {
				// 未实名认证则跳转到实名认证界面
				intent.setClass(this, RealName.class);
				startActivity(intent);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加入联动尽孝
	 */
	private void LinkageJion() {
		HashMap<String, String> Select = new HashMap<String, String>();
		Select.put("action", "linkage_jion");
		Select.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Select,
				new UIReFlashHandle<LinkageJionBean>(
						new MyDataListener<LinkageJionBean>() {

							@Override
							public void onSuccess(LinkageJionBean t) {
								// Status 1 means success; any other status shows the server's
								// message and leaves both fields unchanged.
								if (t.getStatus() == 1) {
									shiming = t.getShiming();
									name = t.getMra_nc();

								} else {
									ShowUtil.showToash(LoveLinkage.this,
											t.getMsg());
								}
							}

							@Override
							public void onFailed(String t) {
								ShowUtil.showToash(LoveLinkage.this, t);
							}

							@Override
							public void onErrorNet(String msg) {
								// Shows the base activity's error state, then installs the retry
								// handler.
								LoveLinkage.this.onError();
								LinkageJionhavenet();
							}

						}, LinkageJionBean.class));
	}

	private void LinkageJionhavenet() {

		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry runs the whole request again with fresh callbacks.
				LinkageJion();

			}
		});

	}
}
