/*
 * Shows a paged, filterable list of discount shops: a three-tab drop-down menu (city, category,
 * nearby) wraps the list view, and each filter callback edits the query fields on shopImpl, resets
 * page to 0 and requests again. The activity passes itself as the listener, so replies come back
 * through shopSuccess, shopFailed or error. A page 0 reply replaces the adapter while later pages
 * are appended, and a failed page steps the counter back so the next load-more asks for the same
 * page. createView must run before initData because it inflates content and data_list, which
 * initData then configures.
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
import com.my.remote.adapter.YouHuiCuXiaoAdapter;
import com.my.remote.bean.ZheKouShopBean;
import com.my.remote.dao.ZheKouShopListener;
import com.my.remote.impl.ZheKouShopImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YouHuiCuXiao extends BaseActivityWhite implements
		DropMuneUtil.Listener, RefreshSwipeMenuListView.OnRefreshListener,ZheKouShopListener {
	
	@ViewInject(R.id.dropDownMenu)
    private DropDownMenu downMenu;
	private RefreshSwipeMenuListView data_list;
	private ZheKouShopImpl shopImpl;
	private YouHuiCuXiaoAdapter adapter;
	private String[] headers;
	private List<View> headerViews;
	private View content;
	/**
	 * Zero-based page index sent with each request; every filter change resets it to 0 so the
	 * reply rebuilds the adapter.
	 */
	private int page =0;
	/**
	 * Category id handed to the drop-down builder; setTwo updates it and onActivityResult reuses
	 * it when the menu is rebuilt.
	 */
	private String posotionID = "";
	/**
	 * Second tab title, kept in a field so a rebuilt menu keeps the last chosen category name.
	 */
	private String headerName = "洗车";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuicuxiao);
		TitleUtil.initTitle(this, "56异地优惠服务",R.drawable.back_gray);
		ViewUtils.inject(this);
		createView();
		initData();
	}

	private void initData() {
		
		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);
		// Shows the loading state over the list until onDone runs in one of the reply callbacks.
		onLoading(content);
		//获取商家列表
		shopImpl = new ZheKouShopImpl();
		//城市
		shopImpl.setCityid(Config.getCityID(this));
		//区域
		shopImpl.setQuid("");
		//排序方式
		shopImpl.setJuli_type("0");
		//一级类别
		shopImpl.setBigclasses("");
		//纬度
		shopImpl.setLat(Config.getLat(this));
		//经度
		shopImpl.setLng(Config.getLng(this));
		//子类
		shopImpl.setClasses("43");
		// First request: page 0, city from Config, no district or top-level class, sort type "0"
		// and sub-class 43.
		shopImpl.getShop(page+"", this);
	}

	private void createView() {
	    headers = new String[3];
	    headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "附近";
		DropMuneUtil dropMuneUtil = new DropMuneUtil();
		headerViews = dropMuneUtil.createYouHui(this,downMenu,this,posotionID);
         // Inflated with a null parent, so its layout params are set by hand below before it goes
         // into the menu.
         content = LayoutInflater.from(this).inflate(R.layout.cuixiao_list, null);
         data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list); 
         
         content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
         downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);


		
	}
	@Override
	public void setQu(String quid,String qu) {
		//全部区域区域置为空，城市id传入自己
		if (quid.equals(Config.getCityID(this)) || qu.equals(Config.getLocationCity(this))) {
			shopImpl.setCityid(quid);
			shopImpl.setQuid("");
		}else {
			shopImpl.setCityid("");
			shopImpl.setQuid(quid);
		}
		showDialog();
		page =0;
		shopImpl.getShop(page+"", this);
		
	}

	@Override
	public void setTwo(String id,String i,String name) {
		// An i of "0" marks id as a top-level class, any other value as a sub-class; the other
		// field is cleared so only one category filter is sent.
		if (i.equals("0")) {
			shopImpl.setBigclasses(id);
			shopImpl.setClasses("");
		}else {
			shopImpl.setBigclasses("");
			shopImpl.setClasses(id);
		}
		headerName = name;
		//刚进来的时候被点击的列表项
		posotionID = id;
		showDialog();
		page =0;
		shopImpl.getShop(page+"", this);
	}

	@Override
	public void setThree(String id,String name) {
		shopImpl.setJuli_type(id);
		showDialog();
		page =0;
		shopImpl.getShop(page+"", this);
	}

	@Override
	public void setFour(String id,String name) {
		
	}

	@Override
	public void setAll() {
		// Clears both city and district, so neither id is sent with the query.
		shopImpl.setCityid("");
		shopImpl.setQuid("");
		showDialog();
		page =0;
		shopImpl.getShop(page+"", this);
	}

	@Override
	public void selectCity() {
		Intent intent = new Intent(this,CitySelect.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the city picker (request 1, result 200); the whole menu is rebuilt so the
		// first tab shows the new city name while keeping the chosen category label and item.
		if (requestCode == 1 && resultCode == 200) {
		showDialog();
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		DropMuneUtil dropMuneUtil = new DropMuneUtil();
		headerViews = dropMuneUtil.createYouHui(this,downMenu,this,posotionID);
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
		//城市id
		shopImpl.setCityid(Config.getCityID(this));
		shopImpl.setQuid("");
		page =0;
		shopImpl.getShop(page+"", this);

	 }
	}

	@Override
	public void onRefresh() {
		// The request runs 2000 ms later; page resets to 0 so the reply replaces the list.
		Handler handler = new Handler();//消息处理机制
		handler.postDelayed(new Runnable() {  //线程延时
			@Override
			public void run() {
				page = 0;
				shopImpl.getShop(page+"", YouHuiCuXiao.this);
			}
		}, 2000);
	}
	

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();//消息处理机制
		handler.postDelayed(new Runnable() {  //线程延时
			@Override
			public void run() {
				// Page moves forward before the request; shopFailed steps it back if the request
				// fails.
				page++;
				shopImpl.getShop(page+"", YouHuiCuXiao.this);
			}
		}, 2000);
	}

	@Override
	public void error() {
		onError();
		// Retry asks for the current page again, not page 0.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(content);
				shopImpl.getShop(""+page, YouHuiCuXiao.this);
				
			}
		});
	}

	@Override
	public void shopFailed(String msg) {
		ShowUtil.showToash(this, msg);
		// Undoes the load-more increment so a retry fetches the same page; page 0 stays at 0.
		if (page > 0) {
			page--;
		}
		closeDialog();
		data_list.complete();
		onDone();
	}

	@Override
	public void shopSuccess(ArrayList<ZheKouShopBean> list) {
		// Page 0 builds a new adapter, dropping old rows; later pages append through onDataChange
		// on the adapter made by an earlier page 0 reply.
		if (page ==0) {
			adapter = new YouHuiCuXiaoAdapter(this, list, R.layout.youhui_item);
			data_list.setAdapter(adapter);
		}else {
			adapter.onDataChange(list);
		}
		closeDialog();
		data_list.setPage(page);
		// Uses the size of this page's list only, not a running total.
		data_list.setmTotalItemCount(list.size());
		data_list.complete();
		// 没有数据
		ListViewUtil.ListViewEmpty(this, data_list);
		onDone();
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open drop-down; only a press with the menu closed leaves the
		// screen.
		if(downMenu.isShowing()){
			downMenu.closeMenu();
		}else{
			super.onBackPressed();
		}
	}

}
