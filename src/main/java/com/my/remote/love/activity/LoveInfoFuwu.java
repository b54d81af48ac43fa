/*
 * Activity that lists the user's services in a swipe-menu list. initData builds four list entries
 * from one inflated item view, passes them to LoveFuwuAdapter and adds a swipe menu from
 * SlideListUtils. Tapping a row only shows a toast; tapping a swipe-menu item opens
 * LoveChangeServer through a reused intent.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.LoveFuwuAdapter;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.List;

/** 我的服务 */
public class LoveInfoFuwu extends BaseActivityWhite {

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private List<View> views;
	private LoveFuwuAdapter adapter;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_info_fuwu);
		TitleUtil.initTitle(this, "孝心服务", R.drawable.back_gray);
		// Injection runs after setContentView because the fields are looked up in the content
		// view.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		intent=new Intent();
		views = new ArrayList<View>();
		View view = LayoutInflater.from(this).inflate(
				R.layout.love_info_fuwu_item, null);
		views.add(view);
		// The list shows four entries, and every entry is the same View object.
		views.add(view);
		views.add(view);
		views.add(view);
		adapter = new LoveFuwuAdapter(this, views, R.layout.love_info_fuwu_item);
		list.setMenuCreator(SlideListUtils.createChangeSimpMune(this));
		list.setListViewMode(0);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShowUtil.showToash(LoveInfoFuwu.this, "内容");
			}
		});
		list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// position, menu and index are not read, so every menu item on every row opens the
				// same screen.
				intent.setClass(LoveInfoFuwu.this, LoveChangeServer.class);
				startActivity(intent);
			}
		});
	}
}
