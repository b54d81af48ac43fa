/*
 * Shows a top banner, a grid of categories and a list below it, both lists requested from the
 * server with the same category value "4". onCreate sets the layout, injects views, adds the
 * banner, then starts both requests. The grid result returns through serverSuccess/serverFailed,
 * and the list result through a NetCall listener. Both share the loading state on show, and a
 * failure points the error button at NoNetReflash, which re-runs both requests. Tapping a grid
 * item opens ServerList, and tapping a list row opens YouhuiServerDetail.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ServerAdapter;
import com.my.remote.adapter.YouhuiYourLoveAdapter;
import com.my.remote.bean.LoveBean;
import com.my.remote.bean.LoveListBean;
import com.my.remote.bean.SecondServerBean;
import com.my.remote.dao.JobClassListener;
import com.my.remote.impl.JobClassImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.LineGridView;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TourismServer extends BaseActivity implements JobClassListener {

	@ViewInject(R.id.img_right)
	private ImageView img_right;

	@ViewInject(R.id.grid)
	private LineGridView gridView;

	@ViewInject(R.id.title_right)
	private LinearLayout title_right;

	@ViewInject(R.id.head)
	private LinearLayout head;

	@ViewInject(R.id.scroll)
	private ScrollView scroll;

	/**
	 * Drawable ids passed to the slide show; addView fills it with a single banner image.
	 */
	private int[] url;

	private JobClassImpl classImpl;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.list)
	private ListView list;

	private ServerAdapter adapter;
	
	private YouhuiYourLoveAdapter loveAdapter;

	/**
	 * Grid rows from the last serverSuccess; the grid click handler indexes this same list by
	 * position.
	 */
	private ArrayList<SecondServerBean> beans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourism_server);
		TitleUtil.initTitle(this, "休闲");
		// Injection must come after setContentView, because it looks the annotated views up in
		// that layout, and every later line uses those fields.
		ViewUtils.inject(this);
		img_right.setImageResource(R.drawable.search_white);
		// Scrolls the ScrollView so that title_right is in view when the screen opens.
		scroll.requestChildFocus(title_right, title_right);
		addView();
		initData();
		getLoveList();
	}

	private void addView() {
		SlideShowAdView slideShowAdView = new SlideShowAdView(this);
		// Full screen width and a quarter of the screen height, e.g. a screen 1920 pixels high
		// gives a 480-pixel banner.
		slideShowAdView.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH,
				MyApplication.SCREEN_HEIGHT / 4));
		url = new int[] { R.drawable.cl_banner };
		slideShowAdView.setImages(url);
		// Index 0 places the banner above any children head already has.
		head.addView(slideShowAdView, 0);
	}

	private void initData() {
		// Both requests started from onCreate run under this one loading state, and either success
		// path ends it with onDone.
		onLoading(show);
		classImpl = new JobClassImpl();
		classImpl.getData("4", this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TourismServer.this, ServerList.class);
				// Position maps straight into beans because the adapter was built from the same
				// list in serverSuccess.
				intent.putExtra("name", beans.get(position).getName());
				intent.putExtra("id", beans.get(position).getId());
				startActivity(intent);
			}
		});
	}


	@OnClick({ R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			startActivity(new Intent(TourismServer.this, More.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void serverSuccess(ArrayList<SecondServerBean> beans) {
		// Kept so the click handler reads the same list the adapter displays.
		this.beans = beans;
		adapter = new ServerAdapter(this, beans, R.layout.server_item);
		gridView.setAdapter(adapter);
		onDone();
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onError();
		// Shows the error layout and arms its button to retry both requests.
		NoNetReflash();
	}
	
	private void getLoveList() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "youhui_son_server_list");
		map.put("bigclasses", "4");
		map.put("cityid", Config.getCityID(this));
		// LoveListBean.class tells the handler which type to deliver to onSuccess.
		NetCall.getInstance(this).get(map, new UIReFlashHandle<LoveListBean>(new MyDataListener<LoveListBean>() {

			@Override
			public void onErrorNet(String msg) {
				// Only network errors switch to the error layout with retry; a server-reported
				// failure in onFailed just shows its message.
				onError();
				NoNetReflash();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(TourismServer.this, msg);
			}

			@Override
			public void onSuccess(LoveListBean t) {
				setAdapter(t.getList());
			}
		}, LoveListBean.class));
	}

	/**
	 * The parameter is final because the click listener below captures it to look rows up by
	 * position.
	 */
	protected void setAdapter(final ArrayList<LoveBean> beans) {
		loveAdapter = new YouhuiYourLoveAdapter(this, beans, R.layout.youhui_your_love_item);
		list.setAdapter(loveAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TourismServer.this, YouhuiServerDetail.class);
				// The row id is passed under the key "mtp_bh".
				intent.putExtra("mtp_bh", beans.get(position).getId());
				startActivity(intent);
			}
		});
		onDone();
	}
	
	/**
	 * The retry shows the loading state again and repeats both requests, not just the one that
	 * failed.
	 */
	private void NoNetReflash() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				classImpl.getData("4", TourismServer.this);
				getLoveList();
			}
		});
	}
}
