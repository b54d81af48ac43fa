/*
 * Builds the life-services screen: a banner added to the top of the header, five fixed shortcut
 * tiles that each open ServerList with a hard-coded id and name, a list filled from a
 * "news_job_class" request with pid "1", and a grid filled through CasualServerImpl. onCreate sets
 * the layout before ViewUtils.inject, so the injected views exist only after that call. initView
 * must run before initData, because initData uses casualImpl, which initView creates. Both
 * requests start together and each one's callback calls onDone, while a network error from either
 * shows the error view, whose retry button reruns initData.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.CasualAdapter;
import com.my.remote.adapter.LifeServerAdapter;
import com.my.remote.bean.LifeServerBean;
import com.my.remote.bean.ServerListTwo;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.impl.CasualServerImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 生活页面
 * 
 */
public class LifeServer extends BaseActivity implements CasualServerListener {
	/**
	 * Drawable ids given to the banner; only one image is set.
	 */
	private int [] url;
	
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;
	
	@ViewInject(R.id.hot_server_01)
	private LinearLayout hot_server_01;
	
	@ViewInject(R.id.hot_server_02)
	private LinearLayout hot_server_02;
	
	@ViewInject(R.id.hot_server_03)
	private LinearLayout hot_server_03;
	
	@ViewInject(R.id.hot_server_04)
	private LinearLayout hot_server_04;
	
	@ViewInject(R.id.hot_server_05)
	private LinearLayout hot_server_05;
	
	@ViewInject(R.id.list)
	private ListViewHeight list;
	
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	
	@ViewInject(R.id.head)
	private LinearLayout head;
	
	private Intent intent;
	
	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	@ViewInject(R.id.grid_server)
	private GridView grid_server;
	/**
	 * Set only in casualSuccess; grid clicks index into it, which works because the grid has no
	 * adapter until this list exists.
	 */
	private ArrayList<ServerShopBean> casualList;
	private CasualAdapter casualAdapter;
	
	private CasualServerImpl casualImpl;
	private LifeServerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_server);
		TitleUtil.initTitle(this, "生活");
		ViewUtils.inject(this);
		img_right.setImageResource(R.drawable.search_white);
		scroll.requestChildFocus(title_right, title_right);
		addView();
		initView();
		initData();
	}
	private void initView() {
		casualImpl = new CasualServerImpl();
		grid_server.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(LifeServer.this, YouhuiServerDetail.class);
				// Grid positions map straight onto casualList indexes, since the grid has no
				// header rows.
				intent.putExtra("mtp_bh", casualList.get(position).getId());
				startActivity(intent);
			}
		});
	}
	private void addView() {
		SlideShowAdView slideShowAdView = new SlideShowAdView(
				this);
		// The banner is full screen width and a quarter of the screen height; on a 1080x1920
		// screen that is 1080x480.
		slideShowAdView.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH,MyApplication.SCREEN_HEIGHT / 4));
		url = new int [] {R.drawable.sh_banner};
		slideShowAdView.setImages(url);
		// Index 0 puts the banner above any views already inside head.
		head.addView(slideShowAdView,0);
	}
	private void initData() {
		// The loading state covers show until onDone or onError is called by one of the callbacks.
		onLoading(show);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "news_job_class");
		hashMap.put("pid", "1");
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<LifeServerBean>() {

			@Override
			public void onErrorNet(String msg) {
				NoNetReflash();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(LifeServer.this, msg);
				onDone();
			}

			@Override
			public void onSuccess(LifeServerBean t) {
				// Each success builds a fresh adapter, so a retry replaces the list instead of
				// appending to it.
				setAdapter(t.getList());
			}
		}, LifeServerBean.class));
		// Runs alongside the request above; its results come back through casualSuccess,
		// casualFailed and error on this activity.
		casualImpl.getData(this, "1", "", "", this);
	}
	protected void setAdapter(ArrayList<ServerListTwo> serverList) {
		adapter = new LifeServerAdapter(this, serverList, R.layout.life_server_item);
		list.setAdapter(adapter);
		onDone();
	}
	/**
	 * Shared by both requests; the retry reruns initData, so both requests repeat, not only the
	 * one that failed.
	 */
	protected void NoNetReflash() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
	}
	@OnClick({ R.id.title_right,R.id.hot_server_01,
			R.id.hot_server_02,R.id.hot_server_03,R.id.hot_server_04,R.id.hot_server_05})
	private void onClick(View v) {
		// Each tile opens ServerList with a fixed category id and display name, both sent as
		// string extras.
		switch (v.getId()) {
		case R.id.hot_server_01:
			intent = new Intent(LifeServer.this,
					ServerList.class);
			intent.putExtra("id", "6");
			intent.putExtra("name", "保洁");
			startActivity(intent);
			break;
		case R.id.hot_server_02:
			intent = new Intent(LifeServer.this,
					ServerList.class);
			intent.putExtra("id", "8");
			intent.putExtra("name", "空调移机");
			startActivity(intent);
			break;
		case R.id.hot_server_03:
			intent = new Intent(LifeServer.this,
					ServerList.class);
			intent.putExtra("id", "57");
			intent.putExtra("name", "装修");
			startActivity(intent);
			break;
		case R.id.hot_server_04:
			intent = new Intent(LifeServer.this,
					ServerList.class);
			intent.putExtra("id", "10");
			intent.putExtra("name", "家电维修");
			startActivity(intent);
			break;
		case R.id.hot_server_05:
			intent = new Intent(LifeServer.this,
					ServerList.class);
			intent.putExtra("id", "11");
			intent.putExtra("name", "房屋维修");
			startActivity(intent);
			break;
		// The title button shows a search icon, set in onCreate, but opens More.
		case R.id.title_right:
			startActivity(new Intent(this, More.class));
			break;
		default:
			break;
		}
	}
	@Override
	public void casualSuccess(ArrayList<ServerShopBean> arrayList) {
		// Stored so the grid click listener can look up an item's id by position.
		casualList = arrayList;
		casualAdapter = new CasualAdapter(this, arrayList, R.layout.casual_item);
		grid_server.setAdapter(casualAdapter);
		onDone();
	}
	@Override
	public void casualFailed(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void error() {
		NoNetReflash();
	}
	
}
