/*
 * Builds the help list screen. createView gives the injected drop-down menu four header titles,
 * three TextView panels and a content view inflated from love_list_reflash. initData then fills
 * the list inside that content with nine rows and opens LoveBangBangDetail on any tap. The order
 * in onCreate matters: ViewUtils.inject must fill downMenu before createView uses it, and
 * createView must find data_list before initData sets its adapter.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveHelpAdapter;
import com.my.remote.love.util.DropDownMenuSearch;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoveBangBang extends BaseLoveActivity {
	private View content;
	private RefreshSwipeMenuListView data_list;
    private ArrayList<View> arrayList;
    private LoveHelpAdapter adapter;
	private List<View> headerViews;
	@ViewInject(R.id.dropDownMenu)
	private DropDownMenuSearch downMenu;
	private String headers[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_cooperate_list);
		TitleUtil.initTitle(this, "爱心帮帮");
		ViewUtils.inject(this);
		createView();
		initData();
	}
	private void initData() {
		arrayList = new ArrayList<>();
		// One view is inflated and the same instance is added nine times, so arrayList has nine
		// entries but only one distinct view.
		View view = LayoutInflater.from(this).inflate(R.layout.heart_item, null);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		adapter = new LoveHelpAdapter(this, arrayList, R.layout.heart_item);
		data_list.setAdapter(adapter);
		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LoveBangBang.this, LoveBangBangDetail.class);
				startActivity(intent);
			}
		});
	
	}

	private void createView() {
		headers = new String[4];
		headers[0] = "工作区域";
		headers[1] = "团队排序";
		headers[2] = "团队类型";
		headers[3] = "关键字";
		headerViews = new ArrayList<>();

		// Inflated with a null parent, so it has no layout params until they are set below.
		content = LayoutInflater.from(this).inflate(R.layout.love_list_reflash, null);
		TextView textView1 = new TextView(this);
		textView1.setText("1223");
		headerViews.add(textView1);
		TextView textView2 = new TextView(this);
		textView2.setText("12");
		headerViews.add(textView2);
		TextView textView3 = new TextView(this);
		textView3.setText("13");
		headerViews.add(textView3);
		// data_list lives inside content, which is handed to the menu as its body view.
		data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
        // The list content fills both the width and the height under the menu.
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}

}
