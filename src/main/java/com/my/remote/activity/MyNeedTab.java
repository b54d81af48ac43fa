/*
 * Lists my demand-service orders as five MyNeedOrder tabs under one RadioGroup. initData collects
 * the buttons and fragments in matching order and hands them to MyOrderFragmenAdapter, together
 * with the start index, the content container id and this activity as the adapter's
 * OnCheckListener. Through check, the activity keeps num on the current tab for the fragments to
 * read.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.MyOrderFragmenAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 我的需求服务订单
 */
public class MyNeedTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {
	/**
	 * The checked tab; MyNeedOrder reads it in onAttach to pick its status filter. It starts from
	 * the "index" extra and is updated by check().
	 */
	public int num;
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	@ViewInject(R.id.radio1)
	private RadioButton radio1;
	@ViewInject(R.id.radio2)
	private RadioButton radio2;
	@ViewInject(R.id.radio3)
	private RadioButton radio3;
	@ViewInject(R.id.radio4)
	private RadioButton radio4;
	@ViewInject(R.id.radio5)
	private RadioButton radio5;
	private int index;
	private ArrayList<Fragment> arrayList;
	private ArrayList<RadioButton> radioButtons;
	private MyOrderFragmenAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_tab);
		TitleUtil.initTitle(this, "我的需求服务订单");
		TitleUtil.initSystemBar(this, R.color.red);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add(radio1);
		radioButtons.add(radio2);
		radioButtons.add(radio3);
		radioButtons.add(radio4);
		radioButtons.add(radio5);
		// OrderServerFragment puts 0 to 4 (xuqiu_01..05); defaults to the first tab.
		index = getIntent().getIntExtra("index", 0);
		// num is set before the adapter is built, so a fragment attached while it is being built
		// reads the starting tab.
		num = index;
		arrayList = new ArrayList<Fragment>();
		// One MyNeedOrder per tab, in the order of radioButtons.
		arrayList.add(new MyNeedOrder());
		arrayList.add(new MyNeedOrder());
		arrayList.add(new MyNeedOrder());
		arrayList.add(new MyNeedOrder());
		arrayList.add(new MyNeedOrder());
		// The adapter gets the fragments and radioButtons in the same order, so button n matches
		// fragment n.
		adapter = new MyOrderFragmenAdapter(this, arrayList, group, R.id.tab_content, this, index, radioButtons);
	}

	@Override
	public void check(int index) {
		// The parameter hides the index field, so only num changes here; the index field keeps the
		// starting value.
		num = index;
	}
}
