/*
 * Hosts the customer demand order list as five tabs, each a separate CustomerdemandOrder fragment
 * tied to one radio button. MyOrderFragmenAdapter receives the fragments, the radio buttons, the
 * group and the tab_content container id, and it handles switching between them. The tab to open
 * comes from the "index" extra, and num follows the current tab through the check callback.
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
 * @remark 客户需求服务订单
 */
public class Customer_DemandOrderTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {
	/* RadioGroup部分 */
	private MyOrderFragmenAdapter adapter;
	/**
	 * The fragment at each position belongs to the radio button at the same position in
	 * radioButtons.
	 */
	private ArrayList<Fragment> arrayList;
	private ArrayList<RadioButton> radioButtons;
	@ViewInject(R.id.group)
	private RadioGroup group;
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
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	/**
	 * Public, and equal to the starting index until check reports a different tab.
	 */
	public int num;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demand_order_tab);
		TitleUtil.initSystemBar(this, R.color.red);
		TitleUtil.initTitle(this, "客户需求服务订单");
		// Injection must run before initData, which reads the injected radio buttons and group.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		radioButtons = new ArrayList<>();
		radioButtons.add(radio1);
		radioButtons.add(radio2);
		radioButtons.add(radio3);
		radioButtons.add(radio4);
		radioButtons.add(radio5);
		// The extra defaults to 0, the first tab. For example, index 2 opens the third fragment
		// and sets num to 2.
		index=getIntent().getIntExtra("index", 0);
		num=index;
		arrayList = new ArrayList<>();
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		// This activity is passed as the OnCheckListener, so tab changes reported by the adapter
		// come back through check.
		adapter = new MyOrderFragmenAdapter(this, arrayList, group, R.id.tab_content, this,index, radioButtons);
	}

	@Override
	public void check(int index) {
		num = index;
	}
}
