/*
 * Shows a progress list by inflating one item layout and putting that view into a list eight
 * times. It then hands the list and the item layout id to ProcessAdapter, which is set on the
 * injected list view.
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

public class LoveProcessingProceess extends BaseActivityWhite {
	
	private ProcessAdapter adapter;
	private ArrayList<View> arrayList;
	private View view;
	
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processing_progress);
		TitleUtil.initTitle(this, "处理进度", R.drawable.back_gray);
		// inject must run before initData, since initData calls setAdapter on the injected list
		// field, which is null until then.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		arrayList = new ArrayList<View>();
		// Inflated with a null parent, so no parent layout params apply; all eight entries below
		// refer to this one object.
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
