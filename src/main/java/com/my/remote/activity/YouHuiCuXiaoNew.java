/*
 * Lists promotions under a three-tab drop-down menu (city, category, nearby) around a
 * pull-to-refresh list, sending requests through salesimpl and getting replies through OnSuccess,
 * OnFail and OnError. Each filter change writes the query fields on salesimpl, resets page to 0
 * and fetches again; a page 0 reply replaces the adapter and later pages are appended. createView
 * runs before initData because it inflates content and data_list. posotionID starts at "43", the
 * same sub-class the first request uses, so the menu builder gets that item from the first build.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.YouHuiCuXiaoNewAdapter;
import com.my.remote.bean.databean;
import com.my.remote.dao.YHCXSalesListener;
import com.my.remote.impl.YHCXSalesImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YouHuiCuXiaoNew extends BaseActivity implements DropMuneUtil.Listener,
		RefreshSwipeMenuListView.OnRefreshListener, YHCXSalesListener {

	@ViewInject(R.id.dropDownMenu)
	private DropDownMenu downMenu;
	private RefreshSwipeMenuListView data_list;
	private YHCXSalesImpl salesimpl;
	private YouHuiCuXiaoNewAdapter adapter;
	private String[] headers;
	private List<View> headerViews;
	private View content;
	/**
	 * Zero-based page index; filter changes and refresh set it back to 0.
	 */
	private int page = 0;
	/**
	 * Passed to the menu builder on each build; setTwo replaces it with the chosen category id.
	 */
	private String posotionID = "43";
	/**
	 * Second tab title, reused when the menu is rebuilt after a city change.
	 */
	private String headerName = "洗车";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuicxnew);
		TitleUtil.initTitle(this, "促销");
		ViewUtils.inject(this);
		createView();
		initData();
	}

	private void initData() {

		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);
		onLoading(content);
		// 获取商家列表
		salesimpl = new YHCXSalesImpl();
		// 城市
		salesimpl.setCityid(Config.getCityID(this));
		// 区域
		salesimpl.setQuid("");
		// 排序方式
		salesimpl.setJuli_type("0");
		// 一级类别
		salesimpl.setBigclasses("");
		// 纬度
		salesimpl.setLat(Config.getLat(this));
		// 经度
		salesimpl.setLng(Config.getLng(this));
		// 子类
		salesimpl.setClasses("43");
		// Page 0 with the current city, no district or top-level class, sort type "0" and
		// sub-class 43.
		salesimpl.getdata(page + "", this);
	}

	private void createView() {
		headers = new String[3];
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "附近";
		DropMuneUtil dropMuneUtil = new DropMuneUtil();
		headerViews = dropMuneUtil.createYouHui(this, downMenu, this,
				posotionID);
		// Inflated with a null parent, so the layout params are set by hand below.
		content = LayoutInflater.from(this).inflate(R.layout.cuixiao_list, null);
		data_list = (RefreshSwipeMenuListView) content
				.findViewById(R.id.data_list);

		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);

	}

	@Override
	public void setQu(String quid, String qu) {
		// 全部区域区域置为空，城市id传入自己
		if (quid.equals(Config.getCityID(this))
				|| qu.equals(Config.getLocationCity(this))) {
			salesimpl.setCityid(quid);
			salesimpl.setQuid("");
		} else {
			salesimpl.setCityid("");
			salesimpl.setQuid(quid);
		}
		showDialog();
		page = 0;
		salesimpl.getdata(page + "", this);

	}

	@Override
	public void setTwo(String id, String i, String name) {
		// An i of "0" means id is a top-level class, anything else a sub-class; the other field is
		// cleared so one category filter is sent.
		if (i.equals("0")) {
			salesimpl.setBigclasses(id);
			salesimpl.setClasses("");
		} else {
			salesimpl.setBigclasses("");
			salesimpl.setClasses(id);
		}
		headerName = name;
		// 刚进来的时候被点击的列表项
		posotionID = id;
		showDialog();
		page = 0;
		salesimpl.getdata(page + "", this);
	}

	@Override
	public void setThree(String id, String name) {
		// The chosen id becomes the sort type as it is.
		salesimpl.setJuli_type(id);
		showDialog();
		page = 0;
		salesimpl.getdata(page + "", this);
	}

	@Override
	public void setFour(String id, String name) {

	}

	@Override
	public void setAll() {
		// Clears city and district so neither id is sent.
		salesimpl.setCityid("");
		salesimpl.setQuid("");
		showDialog();
		page = 0;
		salesimpl.getdata(page + "", this);
	}

	@Override
	public void selectCity() {
		Intent intent = new Intent(this, CitySelect.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs only for the city picker (request 1, result 200); it rebuilds the menu with the new
		// city name and the last category label and item, then reloads page 0 for that city.
		if (requestCode == 1 && resultCode == 200) {
			showDialog();
			headers[0] = Config.getCityName(this);
			headers[1] = headerName;
			DropMuneUtil dropMuneUtil = new DropMuneUtil();
			headerViews = dropMuneUtil.createYouHui(this, downMenu, this,
					posotionID);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
					content);
			// 城市id
			salesimpl.setCityid(Config.getCityID(this));
			salesimpl.setQuid("");
			page = 0;
			salesimpl.getdata(page + "", this);

		}
	}

	@Override
	public void onRefresh() {
		// The request runs 2000 ms later; page 0 makes the reply replace the list.
		Handler handler = new Handler();// 消息处理机制
		handler.postDelayed(new Runnable() { // 线程延时
					@Override
					public void run() {
						page = 0;
						salesimpl.getdata(page + "", YouHuiCuXiaoNew.this);
					}
				}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();// 消息处理机制
		handler.postDelayed(new Runnable() { // 线程延时
					@Override
					public void run() {
						// Page moves forward first; OnFail steps it back if the request fails.
						page++;
						salesimpl.getdata(page + "", YouHuiCuXiaoNew.this);
					}
				}, 2000);
	}

	@Override
	public void OnError() {
		onError();
		// The retry button reloads the current page under the loading state.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(content);
				salesimpl.getdata(page + "", YouHuiCuXiaoNew.this);

			}
		});
	}

	@Override
	public void OnSuccess(String msg, ArrayList<databean> list) {
		// Page 0 creates a fresh adapter; later pages append through onDataChange on the adapter
		// made by an earlier page 0 reply.
		if (page == 0) {
			adapter = new YouHuiCuXiaoNewAdapter(this, list, R.layout.youhui_new_item);
			data_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(list);
		}
		closeDialog();
		data_list.setPage(page);
		// Size of this page's list only, given together with the page index.
		data_list.setmTotalItemCount(list.size());
		data_list.complete();
		// 没有数据
		ListViewUtil.ListViewEmpty(this, data_list);
		onDone();
		
	}

	@Override
	public void OnFail(String msg) {
		ShowUtil.showToash(this, msg);	
		closeDialog();
		// Undoes the load-more increment so the next attempt asks for the same page; page 0 stays
		// at 0.
		if (page > 0) {
			page--;
		}
		data_list.complete();
		onDone();
	}

	

	
}
