/*
 * Lists every provider who signed up for one need and lets the user pick one and open or pay for
 * the order. onCreate reads the need id and the xuanzhong flag, and initData loads the list
 * through MyNeedBaomingImpl with the current filter. Each radio button changes the filter and
 * reloads the list. baomingSuccess rebuilds the adapter, and the adapter calls waitOpen or pay,
 * which open a confirm screen with request code 1. When a follow-up screen returns 200, the list
 * is reloaded and the receiver sends a broadcast.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.MyNeedBaomingAdapter;
import com.my.remote.bean.MyNeedBaomingBean;
import com.my.remote.dao.MyNeedBaomingListener;
import com.my.remote.impl.MyNeedBaomingImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * @Description 我需要所有服务商的详细报名展示
 */
public class MyNeedBaoming extends BaseActivity implements
		MyNeedBaomingListener, MyNeedBaomingAdapter.OpenOrderListener {
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.group)
	private RadioGroup group;
	private MyNeedReceiver receiver;
	private MyNeedBaomingImpl baomingImpl;
	private MyNeedBaomingAdapter adapter;
	private String id;
	/**
	 * Filter sent with every list request; it starts as "" (the button1 value), and button2 to
	 * button4 set "0", "1" and "2".
	 */
	private String type = "";
	private Intent intent;
	/**
	 * Provider number and name are saved by waitOpen or pay, so onActivityResult can forward them
	 * once the request-1 screen returns.
	 */
	private String tsp_bh;
	private String name;
	/**
	 * Passed into each new adapter; it starts from the "xuanzhong" extra (0 if absent) and becomes
	 * 1 after a request-200 result.
	 */
	private int xuanzhong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_baoming_list);
		TitleUtil.initTitle(this, "您正在选择服务商");
		id = getIntent().getStringExtra("id");
		xuanzhong = getIntent().getIntExtra("xuanzhong", 0);
		// Views must be injected here, before onLoading(show), ListViewEmpty and initData use
		// show, list and group.
		ViewUtils.inject(this);
		receiver = new MyNeedReceiver(this);
		onLoading(show);
		ListViewUtil.ListViewEmpty(this, list);
		initData();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// waitOpen and pay both use request code 1, so only the result code picks the next
			// screen: 1 opens MyNeedOpen, 2 opens MyNeedPay, and any other code does nothing.
			switch (resultCode) {
			case 1:
				intent = new Intent(this, MyNeedOpen.class);
				intent.putExtra("tsp_bh", tsp_bh);
				intent.putExtra("name", name);
				intent.putExtra("id", id);
				startActivityForResult(intent, 200);
				break;
			case 2:
				intent = new Intent(this, MyNeedPay.class);
				intent.putExtra("tsp_bh", tsp_bh);
				intent.putExtra("name", name);
				intent.putExtra("id", id);
				startActivityForResult(intent, 200);
				break;
			}
		} else if (requestCode == 200 && resultCode == 200) {
			showDialog();
			// Set before the reload, so the adapter rebuilt in baomingSuccess gets the new value.
			xuanzhong = 1;
			baomingImpl.getList(id, type, this);
			receiver.sendBroadCsat();
		}
	}

	private void initData() {
		baomingImpl = new MyNeedBaomingImpl();
		baomingImpl.getList(id, type, this);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.button1:
					type = "";
					showDialog();
					baomingImpl.getList(id, type, MyNeedBaoming.this);
					break;
				case R.id.button2:
					type = "0";
					showDialog();
					baomingImpl.getList(id, type, MyNeedBaoming.this);
					break;
				case R.id.button3:
					type = "1";
					showDialog();
					baomingImpl.getList(id, type, MyNeedBaoming.this);
					break;
				case R.id.button4:
					type = "2";
					showDialog();
					baomingImpl.getList(id, type, MyNeedBaoming.this);
					break;
				}
			}
		});
	}

	@Override
	public void baomingSuccess(ArrayList<MyNeedBaomingBean> arrayList) {
		// A fresh adapter is built on every successful load, so a filter change replaces the whole
		// list.
		adapter = new MyNeedBaomingAdapter(this, arrayList,
				R.layout.my_need_baoming_item, this, xuanzhong);
		list.setAdapter(adapter);
		onDone();
		closeDialog();
	}

	@Override
	public void baomingFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
		closeDialog();
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// 错误点击事件
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats the request with the current id and filter.
				baomingImpl.getList(id, type, MyNeedBaoming.this);
			}
		});
	}

	@Override
	public void waitOpen(String tsp_bh, String img, String name) {
		this.name = name;
		this.tsp_bh = tsp_bh;
		intent = new Intent(this, MyNeedWaitOpen.class);
		intent.putExtra("img", img);
		intent.putExtra("name", name);
		startActivityForResult(intent, 1);
	}

	@Override
	public void pay(String tsp_bh, String img, String name) {
		this.name = name;
		this.tsp_bh = tsp_bh;
		intent = new Intent(this, MyNeedOpenDialog.class);
		intent.putExtra("img", img);
		intent.putExtra("name", name);
		startActivityForResult(intent, 1);
	}
}
