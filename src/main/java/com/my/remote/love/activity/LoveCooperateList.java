/*
 * Builds a filterable community-assistance list. createView puts a separately inflated
 * refresh-list layout inside the injected drop-down menu, along with four header labels and three
 * filter views. initData then gives the inner list an adapter of item views. The list field is
 * looked up in that inflated content rather than injected, so createView must run before initData.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveCooperateAdapter;
import com.my.remote.love.util.DropDownMenuSearch;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoveCooperateList extends BaseLoveActivity {
	/**
	 * Not annotated for injection; it stays null until createView finds it inside the content
	 * view.
	 */
	private RefreshSwipeMenuListView	data_list;

	@ViewInject(R.id.dropDownMenu)
	private DropDownMenuSearch			downMenu;

	private LoveCooperateAdapter		adapter;

	private ArrayList<View>				arrayList;

	private List<View>					headerViews;

	private View						content;

	private String[]					headers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_cooperate_list);
		TitleUtil.initTitle(this, "基层协助");
		ViewUtils.inject(this);
		// The order matters because initData calls setAdapter on data_list, which only createView
		// assigns.
		createView();
		initData();
	}

	private void initData() {
		arrayList = new ArrayList<View>();
		// One item view is inflated and added nine times, giving the adapter nine entries.
		View view = LayoutInflater.from(this).inflate(R.layout.love_cooperate_item, null);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		adapter = new LoveCooperateAdapter(this, arrayList, R.layout.love_cooperate_item);
		data_list.setAdapter(adapter);
	}

	private void createView() {
		headers = new String[4];
		headers[0] = "社区城市";
		headers[1] = "社区排序";
		headers[2] = "社区类别";
		headers[3] = "关键字";
		headerViews = new ArrayList<>();
		content = LayoutInflater.from(this).inflate(R.layout.love_list_reflash, null);
		TextView tv = new TextView(this);
		tv.setText("1223");
		headerViews.add(tv);

		TextView tv2 = new TextView(this);
		tv2.setText("12");
		headerViews.add(tv2);

		TextView tv3 = new TextView(this);
		tv3.setText("13");
		headerViews.add(tv3);

		data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);

		// The content is set to fill its parent so the list takes the whole area below the menu
		// tabs.
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}
}
