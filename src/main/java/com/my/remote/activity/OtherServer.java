/*
 * Shows the "other services" category page with a banner, a grid of subcategories and a list of
 * discount offers. `onCreate` adds the banner and then starts two requests that run side by side.
 * `JobClassImpl` fills the grid, and `NetCall` fetches the discount list; both use the big-class
 * id "58". Either success calls `onDone`. A grid failure or a network error on the list shows the
 * error layout, and `NoNetReflash` sets a retry button that reloads both. Tapping a grid item
 * opens `ServerList`, tapping an offer opens `YouhuiServerDetail`, and the title's right button
 * opens `More`.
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

/**
 * 其他服务的Class-页面
 */
public class OtherServer extends BaseActivity implements JobClassListener {

	/**
	 * Set in `serverSuccess`; the grid click handler indexes into it, so it must be the same list
	 * the adapter shows.
	 */
	private ArrayList<SecondServerBean> beans;
	private ServerAdapter adapter;
	/**
	 * Drawable ids shown by the banner; here a single image.
	 */
	private int[] url;
	@ViewInject(R.id.head)
	private LinearLayout head;
	@ViewInject(R.id.grid)
	private LineGridView gridView;
	private JobClassImpl classImpl;
	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.title_right)
	private LinearLayout title_right;

	@ViewInject(R.id.img_right)
	private ImageView img_right;

	@ViewInject(R.id.list)
	private ListView list;

	private YouhuiYourLoveAdapter loveAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_server);
		TitleUtil.initTitle(this, "其他服务");

		ViewUtils.inject(this);

		img_right.setImageResource(R.drawable.search_white);
		// Asks the scroll view to bring `title_right` into view, so the page opens at its top.
		scroll.requestChildFocus(title_right, null);

		addView();
		initData();
		getLoveList();
	}

	private void addView() {
		SlideShowAdView slideShowAdView = new SlideShowAdView(this);
		// The banner spans the screen width at a quarter of the screen height; index 0 puts it
		// above the header's other children.
		slideShowAdView.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.SCREEN_WIDTH, MyApplication.SCREEN_HEIGHT / 4));
		url = new int[] { R.drawable.cl_banner };
		slideShowAdView.setImages(url);
		head.addView(slideShowAdView, 0);
	}

	private void initData() {
		onLoading(show);
		classImpl = new JobClassImpl();
		// The same class id is used in `getLoveList` and in the retry, so all three must stay in
		// step.
		classImpl.getData("58", this);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(OtherServer.this, ServerList.class);
				// The grid position maps straight to `beans`, passing that subcategory's name and
				// id on.
				intent.putExtra("name", beans.get(position).getName());
				intent.putExtra("id", beans.get(position).getId());
				startActivity(intent);
			}
		});

	}

	@OnClick(R.id.title_right)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			startActivity(new Intent(this, More.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void serverSuccess(ArrayList<SecondServerBean> arrayList) {
		this.beans = arrayList;
		adapter = new ServerAdapter(this, arrayList, R.layout.server_item);
		gridView.setAdapter(adapter);
		onDone();
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
		// Shows the error layout, then sets the retry button that reloads both sections.
		onError();
		NoNetReflash();
	}

	/**
	 * 服务优惠Class-1
	 */
	private void getLoveList() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Query parameters: the action name, the same big-class id as the grid, and the user's
		// saved city id.
		hashMap.put("action", "youhui_son_server_list");
		hashMap.put("bigclasses", "58");
		hashMap.put("cityid", Config.getCityID(this));

		// `UIReFlashHandle` takes the listener and `LoveListBean.class`, so the response is handed
		// to `onSuccess` as a parsed bean.
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<LoveListBean>() {

			@Override
			public void onSuccess(LoveListBean t) {

				setAdapter(t.getList());
			}

			@Override
			public void onFailed(String msg) {
				// A server-side failure only shows the message; the page is not switched to the
				// error layout.
				ShowUtil.show(OtherServer.this, msg);
			}

			@Override
			public void onErrorNet(String msg) {
				// Only a network error swaps in the error layout and sets up the retry.
				OtherServer.this.onError();
				NoNetReflash();
			}
		}, LoveListBean.class));

	}

	/**
	 * The list is final so the click listener can read it; position i sends item i's id as the
	 * `mtp_bh` extra.
	 */
	protected void setAdapter(final ArrayList<LoveBean> arrayList) {
		loveAdapter = new YouhuiYourLoveAdapter(this, arrayList, R.layout.youhui_your_love_item);
		list.setAdapter(loveAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(OtherServer.this, YouhuiServerDetail.class);
				intent.putExtra("mtp_bh", arrayList.get(position).getId());
				startActivity(intent);
			}
		});
		// Called here too, so whichever request succeeds hides the loading view.
		onDone();

	}

	private void NoNetReflash() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Loading is shown again before both requests are reissued.
				onLoading(show);
				classImpl.getData("58", OtherServer.this);
				getLoveList();
			}
		});

	}

}
