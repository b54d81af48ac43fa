/*
 * Builds the help centre list from two parallel string-array resources, pairing the question at
 * index i with the answer at index i. getList fills arrayList, which the adapter then displays.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.HelpAdapter;
import com.my.remote.bean.HelpBean;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class HelpList extends BaseActivityWhite {
	 private ArrayList<HelpBean> arrayList;
	 @ViewInject(R.id.help_centre_list_info)
	 private ListView listView;
	 private HelpAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_centre);
		TitleUtil.initTitle(this, "帮助中心",R.drawable.back_gray);
		ViewUtils.inject(this);
		// Must run before the adapter is built, because arrayList is null until getList sets it.
		getList();
		adapter = new HelpAdapter(this,arrayList,R.layout.help_item);
		listView.setAdapter(adapter);
		
	}
	/**
	 * 添加数据
	 */
	private void getList() {
		arrayList = new ArrayList<HelpBean>();
		// 声明参数对象
		String[] name;
		String[] answer;
		name = getResources().getStringArray(R.array.help_name);
		answer = getResources().getStringArray(R.array.help_answer);
		// 新类型
		HelpBean bean;
		// Loops over the names only, so the answer array needs at least as many entries or the
		// lookup throws.
		for (int i = 0; i <name.length; i++) {
			bean = new HelpBean();
			bean.setName(name[i]);
			bean.setAnswer(answer[i]);
			arrayList.add(bean);
		}
	}
}
