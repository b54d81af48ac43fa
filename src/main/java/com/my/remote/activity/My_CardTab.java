/*
 * Hosts two coupon list fragments, My_CardNO and My_CardUse, which a radio group switches inside
 * the tab_content frame. initData runs after injection, so the group field is already set when it
 * is passed to My_CardFragmentAdapter along with the fragments in tab order.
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

public class My_CardTab extends FragmentActivity{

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
		setContentView(R.layout.my_card);
		TitleUtil.initSystemBar(this, R.color.red);
		TitleUtil.initTitle(this, "我的推广");
		ViewUtils.inject(this);
		
		initData();
	}

	private void initData() {
		arrayList=new ArrayList<>();
		// The order of this list is the tab order the adapter receives.
		arrayList.add(new My_CardNO());
		arrayList.add(new My_CardUse());
		adapter = new My_CardFragmentAdapter(this, arrayList, group, R.id.tab_content);
	}

}
