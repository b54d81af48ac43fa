/*
 * Hosts three coupon list fragments, My_CardNONew, My_CardUsedNew and My_CardGuoqiNew, shown in
 * the tab_content frame and selected by a radio group. Injection runs before initData, so the
 * group passed to My_CardFragmentAdapter is already bound to the mycard layout.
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
import com.my.remote.adapter.My_CardFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class My_CardTabNew extends FragmentActivity{

	@ViewInject(R.id.group)
	private RadioGroup group;
	public int num;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	private ArrayList<Fragment> arrayList;
	private My_CardFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycard);
		TitleUtil.initSystemBar(this, R.color.red);
		TitleUtil.initTitle(this, "我的优惠券");
		ViewUtils.inject(this);
		
		initData();
	}

	private void initData() {
		arrayList=new ArrayList<>();
		// This order is the order handed to the adapter. My_CardNONew requests coupons of type 0
		// and My_CardGuoqiNew requests type 2.
		arrayList.add(new My_CardNONew());
		arrayList.add(new My_CardUsedNew());
		arrayList.add(new My_CardGuoqiNew());
		adapter = new My_CardFragmentAdapter(this, arrayList, group, R.id.tab_content);
	}

}
