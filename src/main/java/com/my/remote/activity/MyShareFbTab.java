/*
 * Tab activity hosting four MyShareFbList fragments, one per category, which MyShareFbFragment
 * switches by radio group into the tab_content container. The check callback records the selected
 * index in the public num field. Each list fragment reads num in onAttach to choose its category,
 * so num must already hold that tab's index when the fragment attaches.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.MyShareFbFragment;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 我的分享
 */
public class MyShareFbTab extends FragmentActivity implements MyShareFbFragment.OnCheckListener{
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	@ViewInject(R.id.group)
	private RadioGroup group;
	private MyShareFbFragment adapter;
	private ArrayList<Fragment> arrayList;
	public int num;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_fb_tab);
		TitleUtil.initTitle(this, "我的发布");
		TitleUtil.initSystemBar(this, R.color.red);
		ViewUtils.inject(MyShareFbTab.this);
		initData();
	}
	
	private void initData() {
	    arrayList = new ArrayList<>();
		arrayList.add(new MyShareFbList());
		arrayList.add(new MyShareFbList());
		arrayList.add(new MyShareFbList());
		arrayList.add(new MyShareFbList());
		
		adapter = new MyShareFbFragment(this, arrayList, group, R.id.tab_content, this);
	}
	@Override
	public void check(int index) {
		num=index;
	}
}
