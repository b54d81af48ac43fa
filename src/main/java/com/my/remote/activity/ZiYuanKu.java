/*
 * Shows a paged list of resources under a four-tab drop-down filter menu whose first tab is the
 * current city's name. onCreate builds the menu and list, then initData copies the default filters
 * into a Resource_listImpl and requests page 0. Every filter callback, pull-to-refresh and city
 * change writes to that same Resource_listImpl, resets page to 0 and requests again. Load-more
 * increments page instead. Results come back through Resource_listsuccess, which builds a new
 * adapter for page 0 and updates the existing one otherwise.
 */
package com.my.remote.activity;

import android.annotation.SuppressLint;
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
import com.my.remote.adapter.ResourLibsAdapter;
import com.my.remote.bean.ResourceBean;
import com.my.remote.dao.Resource_listListener;
import com.my.remote.impl.Resource_listImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资源库页面
 */
@SuppressWarnings("deprecation")
public class ZiYuanKu extends BaseActivity implements Resource_listListener,
		DropMuneUtil.Listener, RefreshSwipeMenuListView.OnRefreshListener {

	@ViewInject(R.id.dropDownMenu)
	private DropDownMenu downMenu;

	/**
	 * Defaults that setParam copies into listImpl once; later filter choices are written straight
	 * to listImpl, so these fields keep their initial values.
	 */
	private String quid = "";
	private String type = "";
	private String mrl_aut = "";
	/**
	 * Zero-based page index sent as a string; 0 makes the success callback create a new adapter,
	 * while higher values reuse the existing one.
	 */
	private int page = 0;
	private View content;
	private Resource_listImpl listImpl;
	private RefreshSwipeMenuListView data_list;
	private ArrayList<ResourceBean> data;
	private ResourLibsAdapter adapter;
	private List<View> headerViews;
	private String juli_type = "0";
	/**
	 * Tab titles in order: city name, category, "个人", "附近"; only indexes 0 and 1 are refreshed
	 * after a city is chosen.
	 */
	private String[] headers;
	
	/**
	 * setTwo stores the chosen category name here, but it reaches the tab only when
	 * onActivityResult rebuilds the menu.
	 */
	private String headerName = "全部分类";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drop_menu_layout);
		TitleUtil.initTitle(this, "资源库");
		ViewUtils.inject(this);
		// createView must run first because initData configures data_list, which createView
		// inflates.
		createView();
		initData();
	}

	private void setParam() {
		listImpl.setCityid(Config.getCityID(this));
		listImpl.setMrl_aut(mrl_aut);
		listImpl.setQuid(quid);
		listImpl.setType(type);
		listImpl.setJuli_type(juli_type);
		listImpl.setLat(Config.getLat(this));
		listImpl.setLng(Config.getLng(this));
		listImpl.setJuli("");
	}

	private void initData() {
		onLoading(content);
		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);
		listImpl = new Resource_listImpl();
		// setParam writes into listImpl, so it must follow the construction above.
		setParam();
		listImpl.resource_list(page + "", this);
	}

	@SuppressLint("InflateParams")
	private void createView() {
		headers = new String[4];
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "个人";
		headers[3] = "附近";
		// The activity is passed as the DropMuneUtil.Listener, whose methods below receive the
		// filter choices.
		headerViews = new DropMuneUtil().createZiYuan(this, downMenu, this);
		content = LayoutInflater.from(this).inflate(R.layout.resources_libs,
				null);
		data_list = (RefreshSwipeMenuListView) content
				.findViewById(R.id.data_list);

		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it = new Intent(ZiYuanKu.this,
						ResourceLibsDetail.class);
				// position 0 is the list header
				it.putExtra("id", data.get(position - 1).getId());
				startActivity(it);
			}
		});
	}

	@Override
	public void Resource_listsuccess(String msg) {

		// Kept in step with the adapter's list so item clicks index into the same data that is
		// displayed.
		data = listImpl.getData();

		// Page 0 covers the first load, refresh and every filter change, so each of these replaces
		// the adapter.
		if (page == 0) {
			adapter = new ResourLibsAdapter(this, listImpl.getData(),
					R.layout.resource_lib_item);
			data_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(data);
		}

		data_list.setPage(page);
		data_list.setmTotalItemCount(listImpl.getData().size());
		data_list.complete();

		ListViewUtil.ListViewEmpty(this, data_list);
		closeDialog();
		onDone();
	}

	@Override
	public void Resource_listfail(String msg) {
		// complete is called on failure too, so the list leaves its refreshing or loading state
		// either way.
		data_list.complete();
		closeDialog();
		onDone();

	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button re-sends the current page with whatever filters are already on
		// listImpl.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(content);
				listImpl.resource_list(page + "", ZiYuanKu.this);
			}
		});

	}

	@Override
	public void setQu(String id, String name) {
		showDialog();

		// Choosing the current city, by id or by location name, filters by the whole city; any
		// other id is a district. For example, id "105" that matches neither gives cityid "" and
		// quid "105".
		if (id.equals(Config.getCityID(this))
				|| name.equals(Config.getLocationCity(this))) {
			listImpl.setCityid(id);
			listImpl.setQuid("");
		} else {
			listImpl.setCityid("");
			listImpl.setQuid(id);
		}
		
		page = 0;
		listImpl.resource_list(page + "", ZiYuanKu.this);
	}

	@Override
	public void setTwo(String id, String index,String name) {
		showDialog();
		listImpl.setType(id);
		headerName = name;
		page = 0;
		listImpl.resource_list(page + "", ZiYuanKu.this);
	}

	@Override
	public void setThree(String id, String name) {
		showDialog();
		listImpl.setJuli_type(id);
		page = 0;
		listImpl.resource_list(page + "", ZiYuanKu.this);

	}

	@Override
	public void setFour(String id, String name) {
		showDialog();
		listImpl.setMrl_aut(id);
		page = 0;
		listImpl.resource_list(page + "", ZiYuanKu.this);
	}

	@Override
	public void onBackPressed() {
		// An open menu is closed first, so Back leaves the page only when the menu is already
		// closed.
		if (downMenu.isShowing()) {
			downMenu.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The page reset happens inside the delayed task, 2000 ms after the pull.
				page = 0;
				listImpl.resource_list(page + "", ZiYuanKu.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The increment runs when the delayed task fires, and it is not undone on failure,
				// so the error retry asks for the incremented page.
				page++;
				listImpl.resource_list(page + "", ZiYuanKu.this);
			}
		}, 2000);

	}

	@Override
	public void setAll() {
		// Clearing both the city and the district widens the list to every area.
		listImpl.setCityid("");
		listImpl.setQuid("");
		showDialog();
		page = 0;
		listImpl.resource_list(page + "", ZiYuanKu.this);
	}

	@Override
	public void selectCity() {
		Intent it=new Intent(this,CitySelect.class);
		// Request code 1 is matched in onActivityResult.
		startActivityForResult(it, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The new city is read from Config, not from the returned Intent, and only result code 200
		// is acted on.
		if (requestCode == 1 && resultCode == 200) {
			showDialog();
			headers[0] = Config.getCityName(this);
			headers[1] = headerName;
			// The menu is rebuilt so the tabs pick up the new city name and the latest headerName.
			headerViews = new DropMuneUtil().createZiYuan(this, downMenu, this);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
					content);
			
			listImpl.setCityid(Config.getCityID(this));
			listImpl.setQuid("");
			page = 0;
			listImpl.resource_list(page + "", ZiYuanKu.this);
		}
	}
}
