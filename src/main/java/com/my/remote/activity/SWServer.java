/*
 * Shows the business services page: a banner, a grid of service categories and a grid of casual
 * service offers, both requested from the server with the code "2". The category request drives
 * the loading view: serverSuccess ends it, serverFailed switches to the error view, and the
 * classFailed flag lets casualFailed end loading only while that error view is not up. Taps on
 * either grid, and on fixed shortcut buttons, open list or detail screens with the tapped item's
 * name and id.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.CasualAdapter;
import com.my.remote.adapter.ServerAdapterNoImg;
import com.my.remote.bean.SecondServerBean;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.dao.JobClassListener;
import com.my.remote.impl.CasualServerImpl;
import com.my.remote.impl.JobClassImpl;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.LineGridView;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 商务
 * 
 */
public class SWServer extends BaseActivity implements JobClassListener,
		CasualServerListener {
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;
	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	@ViewInject(R.id.head)
	private LinearLayout head;
	@ViewInject(R.id.grid_server)
	private GridViewHeight grid_server;
	@ViewInject(R.id.grid)
	private LineGridView gridView;
	private ServerAdapterNoImg adapter;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private int[] url;
	private CasualAdapter casualAdapter;
	private JobClassImpl classImpl;
	private CasualServerImpl casualImpl;
	private ArrayList<SecondServerBean> beans;
	private ArrayList<ServerShopBean> casualList;
	private Intent intent;
	/**
	 * True from serverFailed until the next serverSuccess; only casualFailed reads it.
	 */
	private boolean classFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sw_server);
		TitleUtil.initTitle(this, "商务");
		ViewUtils.inject(this);
		img_right.setImageResource(R.drawable.search_white);
		scroll.requestChildFocus(title_right, title_right);
		addView();
		initData();
	}

	private void addView() {
		SlideShowAdView slideShowAdView = new SlideShowAdView(this);
		// The banner spans the full screen width and a quarter of the screen height, so a
		// 1920-pixel-high screen gives 480 pixels; index 0 places it above the other children of
		// head.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_HEIGHT / 4);
		slideShowAdView.setLayoutParams(params);
		url = new int[] { R.drawable.sw_banner };
		slideShowAdView.setImages(url);
		head.addView(slideShowAdView, 0);
	}

	private void initData() {
		// Both requests start together, and casualSuccess does not end loading, so the page leaves
		// the spinner through serverSuccess or casualFailed.
		onLoading(show);
		classImpl = new JobClassImpl();
		classImpl.getData("2", this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// beans is the same list that serverSuccess gave the adapter, so a tapped position
				// maps to the item shown there.
				Intent intent = new Intent(SWServer.this, ServerList.class);
				intent.putExtra("name", beans.get(position).getName());
				intent.putExtra("id", beans.get(position).getId());
				startActivity(intent);
			}
		});

		casualImpl = new CasualServerImpl();
		casualImpl.getData(this, "2", "", "", this);
		grid_server.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SWServer.this, YouhuiServerDetail.class);
				// casualList holds the CasualAdapter data, and the tapped offer's id is sent as
				// mtp_bh.
				intent.putExtra("mtp_bh", casualList.get(position).getId());
				startActivity(intent);
			}
		});
	}
	/**
	 * Each shortcut opens ServerList with a fixed category id and name, and the intent field is
	 * reused across the cases.
	 */
	@OnClick({ R.id.title_right, R.id.baozhuang, R.id.zhece, R.id.kuaiji,
		R.id.sheji })
private void onClick(View view) {
switch (view.getId()) {

case R.id.title_right:
	startActivity(new Intent(this, More.class));
	break;
case R.id.baozhuang:
	intent = new Intent(this, ServerList.class);
	intent.putExtra("id", "33");
	intent.putExtra("name", "印刷包装");
	startActivity(intent);
	break;
case R.id.zhece:
	intent = new Intent(this, ServerList.class);
	intent.putExtra("id", "26");
	intent.putExtra("name", "工商注册");
	startActivity(intent);
	break;
case R.id.kuaiji:
	intent = new Intent(this, ServerList.class);
	intent.putExtra("id", "28");
	intent.putExtra("name", "财务会计");
	startActivity(intent);
	break;
case R.id.sheji:
	intent = new Intent(this, ServerList.class);
	intent.putExtra("id", "32");
	intent.putExtra("name", "网站建设");
	startActivity(intent);
	break;
}
}
	@Override
	public void serverSuccess(ArrayList<SecondServerBean> list) {
		beans = list;
		classFailed = false;
		adapter = new ServerAdapterNoImg(this, list, R.layout.server_item_no_img);
		gridView.setAdapter(adapter);
		onDone();
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
		classFailed = true;
		onError();
		// Retrying from this error view repeats only the category request.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				classImpl.getData("2", SWServer.this);
			}
		});
	}

	@Override
	public void casualSuccess(ArrayList<ServerShopBean> datas) {
		casualList = datas;
		casualAdapter = new CasualAdapter(this, datas, R.layout.casual_item);
		// onDone is not called here, because the category callbacks control the loading state.
		grid_server.setAdapter(casualAdapter);
	}

	@Override
	public void casualFailed(String msg) {
		// A failed casual list also ends loading, so the page does not stay on the spinner,
		// unless the class list has already failed and its error view must stay.
		if (!classFailed) {
			onDone();
		}
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		onError();
		// Retrying from here repeats both requests, unlike the retry set in serverFailed.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				classImpl.getData("2", SWServer.this);
				casualImpl.getData(SWServer.this, "2", "", "", SWServer.this);
			}
		});
	}

}
