/*
 * Order-message list built from sample data: one OrderMessageBean with fixed time, name and text,
 * shown through OrderMessageAdapter with the order_message_item row layout.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.OrderMessageAdapter;
import com.my.remote.bean.OrderMessageBean;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class OrderMessage extends BaseActivity {

	@ViewInject(R.id.list)
	private ListView list;
	private OrderMessageBean bean;
	private ArrayList<OrderMessageBean> arrayList;
	private OrderMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_message_list);
		TitleUtil.initTitle(this, "订单消息");
		ViewUtils.inject(this);
		initData();

	}

	private void initData() {
		arrayList = new ArrayList<OrderMessageBean>();
		bean = new OrderMessageBean();
		bean.setTime("10/23 周日   13:08");
		bean.setName("杭州西湖一日游");
		bean.setText("杭州之美，美在西湖。湖泊型的国家级旅游风景名胜区，跟团旅游一日游，畅玩一下。");
		// The same object is added three times, so all three rows share one instance, and a change
		// to it shows in every row.
		arrayList.add(bean);
		arrayList.add(bean);
		arrayList.add(bean);
		adapter = new OrderMessageAdapter(this, arrayList, R.layout.order_message_item);
		list.setAdapter(adapter);
	}
}
