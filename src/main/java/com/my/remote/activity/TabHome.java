/*
 * Main tab screen that hosts four fragments through FragmentAdapter on a RadioGroup and starts
 * three background requests: an app version check, an unread message count shown as a badge on bt,
 * and the message list. When the first message has status 0 it opens a confirm dialog, and when
 * the launch intent carries a "detail" bundle it opens MessageDetail at once. The current tab
 * index, kept through onCheck, controls the back key: on any tab other than the first, back
 * returns to the first tab.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my.remote.R;
import com.my.remote.adapter.FragmentAdapter;
import com.my.remote.bean.AppBean;
import com.my.remote.dao.MessageCountLinstenr;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.UpDataAppListener;
import com.my.remote.impl.MessageCountImpl;
import com.my.remote.impl.MessageListImpl;
import com.my.remote.impl.UpDataAppImpl;
import com.my.remote.util.BadgeView;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/*
 * 主页面
 */

public class TabHome extends FragmentActivity
		implements FragmentAdapter.CheckChangeListener, Release.CancalListener, MessageCountLinstenr, UpDataAppListener, StringListener {
	private RadioGroup tab_group;
	private RadioButton tab_01;
	private ArrayList<Fragment> arrayList;
	private FragmentAdapter adapter;
	/**
	 * Index of the selected tab, written by onCheck; 0 means the first tab.
	 */
	private int index = 0;
	private Button bt;
	private MessageCountImpl countImpl;
	private BadgeView badgeView;
	private UpDataAppImpl appImpl;
	/**
	 * Stays null if reading the package info throws, and then any server version string counts as
	 * different.
	 */
	private String localVersion;
	private MessageListImpl messageList;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		TitleUtil.initSystemBar(this, R.color.trans);
		setContentView(R.layout.tab_home);
		findById();
		initView();
	}

	private void initView() {
		try {
			localVersion = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		appImpl = new UpDataAppImpl();
		appImpl.getApp(this);
		Bundle bundle = getIntent().getBundleExtra("detail");
		// A launch carrying a "detail" bundle with a message "id" opens that message on top of the
		// tabs.
		if(bundle!=null){
			String messageId = bundle.getString("id");
			Intent intent = new Intent(this, MessageDetail.class);
			intent.putExtra("id", messageId);
			startActivity(intent);
		}
		messageList = new MessageListImpl();
		messageList.getData(this, "0", "0", this);
		
		
	}

	private void findById() {
		tab_group = (RadioGroup) findViewById(R.id.tab_group);
		tab_01 = (RadioButton) findViewById(R.id.tab_01);
		bt = (Button) findViewById(R.id.bt);
		countImpl = new MessageCountImpl();
		// The unread count is requested only for a logged-in user, that is, when a user ID is
		// stored.
		if (!TextUtils.isEmpty(Config.getUserID(this))) 
			countImpl.getData(this, this);
		badgeView = new BadgeView(this, bt);
		arrayList = new ArrayList<>();
		arrayList.add(new HomePageNew());
		arrayList.add(new OrderServerFragment());
		arrayList.add(new ServerMessage());
		arrayList.add(new Info());
		// The fragment order sets the tab indices used by onCheck, dispatchKeyEvent and onCancla.
		adapter = new FragmentAdapter(this, arrayList, tab_group, R.id.tab_content, this, this);
	}

	@Override
	public void onCheck(RadioGroup radioGroup, int checkid, int index) {
		this.index = index;
		// Opening tab index 2 hides the unread badge.
		if (index == 2)
			badgeView.hide();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Back pressed on any tab but the first switches to tab 0 and is consumed; on tab 0 the
		// default handling runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && index != 0) {
			adapter.onFragmentActivity(tab_01, 0);
			handled = true;
		} else 
			handled = super.dispatchKeyEvent(event);
		return handled;

	}

	@Override
	public void onCancla(int tab) {
		// Indices of 2 or more are shifted by one, so RadioGroup child 2 is never chosen here: tab
		// 2 checks child 3.
		if(tab>1)
			tab++;
		((RadioButton) tab_group.getChildAt(tab)).setChecked(true);
	}

	@Override
	public void countSuccess(int user_wei, int user_count, int wei, int count, String msg) {
		// The shown number is the sum of both unread counts: 3 + 4 shows "7", and any sum of 99 or
		// more shows "99+".
		if (user_wei + wei > 0) {
			if (user_wei + wei < 99)
				badgeView.setText(user_wei + wei + "");
			else
				badgeView.setText("99+");
			badgeView.setBadgePosition(2);
			badgeView.setTextSize(8);
			badgeView.show();
		} else {
			badgeView.hide();
		}

	}

	@Override
	public void countFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void success(AppBean bean) {
		// Any version string that differs from the installed versionName, older or newer, opens
		// the update dialog.
		if (!bean.getVersion().equals(localVersion)) {
			Intent intent = new Intent(this, AppUpDialog.class);
			intent.putExtra("text", bean.getDescription());
			intent.putExtra("url", bean.getUrl());
			intent.putExtra("banben", bean.getVersion());
			startActivityForResult(intent, 1);
		}

	}

	@Override
	public void failed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// Uses versionName, the human-readable version, which is compared as a string with the
		// server's version.
		return packInfo.versionName;

	}

	@Override
	public void onSuccess(String msg) {
		// Only the first message in the loaded list is checked; a status of 0 shows its sender,
		// text and ID in ConfimDialog.
		if (messageList.getArrayList() != null && messageList.getArrayList().size() > 0
				&& messageList.getArrayList().get(0).getMes_sta() == 0) {
			Intent intent = new Intent();
			intent.setClass(TabHome.this, ConfimDialog.class);
			intent.putExtra("name", messageList.getArrayList().get(0).getMes_send());
			intent.putExtra("text", messageList.getArrayList().get(0).getMes_con());
			intent.putExtra("id", messageList.getArrayList().get(0).getId());
			startActivity(intent);
		}
	}

	@Override
	public void onFailed(String msg) {

	}
}
