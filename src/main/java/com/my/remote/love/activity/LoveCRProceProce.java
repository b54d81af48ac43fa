/*
 * Shows a processing-progress screen: it sets the layout and title bar, injects the annotated
 * views, then fills the injected refreshable list through ProcessAdapter using item views inflated
 * locally. No network request is made.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.ProcessAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class LoveCRProceProce extends BaseActivityWhite {

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;

	private ProcessAdapter adapter;

	private View view;

	private ArrayList<View> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processing_progress);
		TitleUtil.initTitle(this, "处理进度", R.drawable.back_gray);
		// Injection must follow setContentView so the list field is found in the new layout, and
		// must come before initData, which calls setAdapter on it.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		arrayList = new ArrayList<View>();
		// One item view is inflated and the same reference is added eight times, so the adapter is
		// given eight entries.
		view = LayoutInflater.from(this).inflate(R.layout.processing_progress_item, null);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		adapter = new ProcessAdapter(this, arrayList, R.layout.processing_progress_item);
		list.setAdapter(adapter);
	}
}
