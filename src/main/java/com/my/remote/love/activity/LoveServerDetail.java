/*
 * Detail screen listing one fixed track entry through LoveTrackAdapter, with buttons that open the
 * payment screen or the rating screen. Both buttons reuse the single Intent built in initData,
 * retargeting it with setClass before each start.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.LoveTrackAdapter;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

//联动详情页面
public class LoveServerDetail extends BaseActivityWhite {

	private LoveTrackAdapter adapter;
	private ArrayList<String> arrayList;
	private Intent intent;
	
	@ViewInject(R.id.list)
	private ListViewHeight list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_server_detail);
		// inject runs before initData so the list field is set when the adapter is attached.
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "孝心联动详情页面", R.drawable.back_gray);
		initData();
	}

	private void initData() {
		intent = new Intent();
		arrayList = new ArrayList<String>();
		arrayList.add("会员“测试”已填写服务订单");
		
		adapter = new LoveTrackAdapter(this, arrayList, R.layout.love_track_item);
		list.setAdapter(adapter);
		
	}
	
	@OnClick({R.id.pay,R.id.pingjia})
	private void onClick(View v) {
		// Each case only changes the intent's target class; any extras later put on the shared
		// intent would reach both screens.
		switch (v.getId()) {
		case R.id.pay:
			intent.setClass(this, LoveServerDetailPay.class);
			startActivity(intent);
			break;
		case R.id.pingjia:
			intent.setClass(this, LoveDetailPingjia.class);
			startActivity(intent);
			break;
		}
	}
}
