/*
 * Shows a paged, filterable list of requests under a drop-down menu whose four headers are city,
 * category, progress and nearby. MakeMoneyImpl holds the filter state: each DropMuneUtil.Listener
 * callback sets fields on it, resets page to 0 and fetches again, and makeSuccess reads the result
 * list back from it. Page 0 builds a new adapter, while later pages from onLoadMore push the new
 * list into the existing adapter. Pull-to-refresh and load-more wait 2000 ms before fetching.
 * Coming back from CitySelect with result 200 rebuilds the menu with the new city name and reloads
 * the first page.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.Order_RecevivingAdapter;
import com.my.remote.bean.MakeMoneyBean;
import com.my.remote.dao.MakeMoneyListener;
import com.my.remote.impl.MakeMoneyImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**帮你赚钱导航栏展示页面**/
public class MakeMoney extends BaseActivity  implements DropMuneUtil.Listener,MakeMoneyListener,RefreshSwipeMenuListView.OnRefreshListener{

	@ViewInject(R.id.dropDownMenu)
	private DropDownMenu downMenu;
	private List<View> headerViews;
	private View content;
	private String[] headers;
	/**
	 * Zero-based page sent as a string; 0 means a fresh first load.
	 */
	private int page = 0;// 请求页面
    private RefreshSwipeMenuListView data_list;
	private Order_RecevivingAdapter adapter;
	/**
	 * Category header text, kept so the menu rebuilt after a city change still shows the chosen
	 * category.
	 */
	private String headerName = "全部";
	/**
	 * Id of the chosen category, passed to DropMuneUtil so a rebuilt menu keeps that selection.
	 */
	private String posotionID = "";
	/**
	 * Points at moneyImpl's list after each success; cleared whenever a filter changes.
	 */
	private ArrayList<MakeMoneyBean> arrayList;
	private MakeMoneyImpl moneyImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.drop_menu_layout);
		TitleUtil.initTitle(this,"需求区");
		ViewUtils.inject(this);
		createView();//初始化布局
		initData();
	}
	
	private void initData() {
		onLoading(content);
		arrayList = new ArrayList<>();
		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(MakeMoney.this);
		moneyImpl = new MakeMoneyImpl();
		moneyImpl.setCityid(Config.getCityID(this));
		moneyImpl.setQuid("");
		moneyImpl.setBigtype("");
		moneyImpl.setTwm_type("");
		moneyImpl.setTwm_zt("");
		moneyImpl.setLat(Config.getLat(this));
		moneyImpl.setLng(Config.getLng(this));
		moneyImpl.setJuli("");
		moneyImpl.setJuli_type("0"); 
		moneyImpl.getData(page+"",this);
		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(MakeMoney.this, Order_Receiving_Detail.class);
				// Positions are offset by one leading row, so position 1 is arrayList index 0.
				intent.putExtra("id", arrayList.get(position-1).getId());
				startActivity(intent);
			}
			
		});
	}
	
	private void createView() {
		// 初始化筛选标题
		headers = new String[4];
		// The order of these titles has to match the order of the views createMakeMoney returns.
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "进度";
		headers[3] = "附近";
		headerViews = new DropMuneUtil().createMakeMoney(this, downMenu, this,posotionID);
		content = LayoutInflater.from(this).inflate(R.layout.order_receiving_make_money, null);
		data_list = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}
	@Override
	public void setQu(String id,String name) {
		// Picking the current city, by id or by located name, filters by city; any other pick is
		// treated as a district id and the city is cleared.
		if (id.equals(Config.getCityID(this))||name.equals(Config.getLocationCity(this))) {
			moneyImpl.setCityid(id);
			moneyImpl.setQuid("");
		}else {
			moneyImpl.setCityid("");
			moneyImpl.setQuid(id);
		}
		page = 0;
		arrayList.clear();
		showDialog();
		moneyImpl.getData(page+"",this);
	}

	@Override
	public void setTwo(String id, String index,String name) {
		// Index "0" puts the id in bigtype, any other index in twm_type, and the other field is
		// cleared.
		if (index.equals("0")) {
			moneyImpl.setBigtype(id);
			moneyImpl.setTwm_type("");
		}else {
			moneyImpl.setBigtype("");
			moneyImpl.setTwm_type(id);
		}
		page = 0;
		arrayList.clear();
		posotionID = id;
		headerName = name;
		showDialog();
		moneyImpl.getData(page+"",this);
	}

	@Override
	public void setThree(String id,String name) {
		showDialog();
		moneyImpl.setJuli_type(id);
		page = 0;
		arrayList.clear();
		moneyImpl.getData(page+"", this);
	}

	@Override
	public void setFour(String id,String name) {
		moneyImpl.setTwm_zt(id);
		page = 0;
		arrayList.clear();
		showDialog();
		moneyImpl.getData(page+"", this);
	}

	@Override
	public void makeSuccess(String msg) {
		arrayList = moneyImpl.getArrayList();
		// For example, the first load (page 0) creates the adapter, and onLoadMore then moves to
		// page 1 and only updates it.
		if (page == 0) {
			adapter = new Order_RecevivingAdapter(this, moneyImpl.getArrayList(), R.layout.order_receiving_mak_money_item);
			data_list.setAdapter(adapter);
		}else {
			adapter.onDataChange(arrayList);
		}
		// The list gets the current page and item count for its load-more handling.
		data_list.setPage(page);
		data_list.setmTotalItemCount(arrayList.size());
		closeDialog();
		data_list.complete();
		ListViewUtil.ListViewEmpty(this, data_list);
		onDone();
	}

	@Override
	public void makeFailed(String msg) {
		closeDialog();
		onDone();
		data_list.complete();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// Retry fetches the current page again with the filters already set.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(content);
				moneyImpl.getData(page+"",MakeMoney.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		// The handler is built on the main thread, so the fetch runs there once the 2000 ms delay
		// ends.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				moneyImpl.getData(page+"",MakeMoney.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				++page;
				moneyImpl.getData(page+"",MakeMoney.this);
			}
		}, 2000);
	}
	@Override
	public void onBackPressed() {
		// Back closes an open menu before leaving the screen.
		if (downMenu.isShowing()) {
			downMenu.closeMenu();
		}else {
			super.onBackPressed();
		}
	}

	@Override
	public void setAll() {
		// Clears both city and district but keeps the other filters.
		moneyImpl.setCityid("");
		moneyImpl.setQuid("");
		showDialog();
		page = 0;
		moneyImpl.getData(page+"",MakeMoney.this);
	}

	@Override
	public void selectCity() {
		startActivityForResult(new Intent(this,CitySelect.class), 1);
		
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CitySelect has already saved the city to Config when it returns 200, so the header and
		// city id are read back from there.
		if (requestCode == 1&& resultCode == 200) {
			showDialog();
			headers[0] = Config.getCityName(this);
			headers[1] = headerName;
			headerViews = new DropMuneUtil().createMakeMoney(this, downMenu, this,posotionID);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
			moneyImpl.setCityid(Config.getCityID(this));
			moneyImpl.setQuid("");
			page = 0;
			moneyImpl.getData(page+"",MakeMoney.this);
		}
	}
	

}
