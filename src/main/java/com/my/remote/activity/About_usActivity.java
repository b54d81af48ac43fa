/*
 * Screen that shows the installed version name and, on request, checks for a newer version. The
 * check passes this activity, which implements the success and failed callbacks, to UpDataAppImpl.
 * On success the returned version string is compared with the local one: a difference opens an
 * update dialog, and a match shows an up-to-date notice that a Handler message hides two seconds
 * later. A separate button opens the phone dialer only after confirmation in a dialog.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AppBean;
import com.my.remote.dao.UpDataAppListener;
import com.my.remote.impl.UpDataAppImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 关于我们
 */

public class About_usActivity extends BaseActivityWhite implements
		UpDataAppListener {
	@ViewInject(R.id.about_us_verson_number)
	private TextView about_us_verson_number;
	private String localVersion;
	private UpDataAppImpl appImpl;

	@ViewInject(R.id.layout_about_us_update_text)
	private LinearLayout layout_about_us_update_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		TitleUtil.initTitle(this, "关于我们", R.drawable.back_gray);
		// Runs after setContentView so the annotated fields and click method can find their views
		// in the inflated layout.
		ViewUtils.inject(this);

		// If the package lookup fails, the error is only printed and localVersion stays null.
		try {
			localVersion = getVersionName();
			about_us_verson_number.setText(localVersion);

		} catch (Exception e) {
			e.printStackTrace();
		}
		appImpl = new UpDataAppImpl();
	}

	@OnClick({ R.id.call_us, R.id.jiancha_verson_number })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_us:
			// Dialing starts only after the user confirms in the dialog; ACTION_DIAL opens the
			// dialer with the number filled in but does not place the call.
			final DeleteDialog dialog = new DeleteDialog(About_usActivity.this,
					"拨打客服电话:400-555-0100",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:4005550100");
							intent.setData(data);
							startActivity(intent);
						}
					});
			dialog.show();
			break;
		case R.id.jiancha_verson_number:

			appImpl.getApp(About_usActivity.this);
			break;
		}
	}

	/**
	 * 返回当前程序版本名
	 */

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	@Override
	public void success(AppBean bean) {
		// Any difference counts as an update, not only a higher version; a null localVersion also
		// leads here, because equals(null) is false.
		if (!bean.getVersion().equals(localVersion)) {
			Intent intent = new Intent(this, AppUpDialog.class);
			intent.putExtra("text", bean.getDescription());
			intent.putExtra("url", bean.getUrl());
			intent.putExtra("banben", bean.getVersion());
			startActivityForResult(intent, 1);
		} else {
			layout_about_us_update_text.setVisibility(View.VISIBLE);
			// Message what=1 to handler2 hides the notice after 2000 ms; handler2 is built with
			// the activity, so it runs on the thread that created the activity.
			handler2.sendEmptyMessageDelayed(1, 2000);

		}
	}

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; other messages are ignored.
			if (msg.what == 1) {
				layout_about_us_update_text.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void failed(String msg) {
		ShowUtil.showToash(this, msg);
	}
}
