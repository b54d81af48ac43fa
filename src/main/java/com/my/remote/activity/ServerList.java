/*
 * Shop list screen driven by a drop-down filter menu: the menu's callbacks, the discount radio
 * group and the city picker all change filter fields on a shared ServerShopImpl, reset page to 0
 * and request page 0 again. Results come back through shopSuccess, which builds a new adapter for
 * page 0 and updates the existing one for later pages, while shopFailed and error restore the list
 * state. Pull-to-refresh and load-more post their request after a 2-second delay, and load-more is
 * the only path that advances page.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.ServerListAdapter;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.ServerShopListner;
import com.my.remote.impl.ServerShopImpl;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.DropMuneUtil;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerList extends BaseActivity implements DropMuneUtil.Listener,
		ServerShopListner, RefreshSwipeMenuListView.OnRefreshListener {

	private RefreshSwipeMenuListView data_list;
	@ViewInject(R.id.dropDownMenu)
	private DropDownMenu downMenu;
	private ServerShopImpl shopImpl;
	/**
	 * Current page index sent to ServerShopImpl as a string; every filter change resets it to 0,
	 * onLoadMore raises it and shopFailed lowers it again.
	 */
	private int page = 0;
	private List<View> headerViews;
	private View content;
	private ServerListAdapter adapter;

	private ArrayList<ServerShopBean> shopBeans;
	private RadioGroup youhui;
	/**
	 * Label of the second menu header; overwritten by the "name" extra in onCreate and by setTwo
	 * when a category is picked.
	 */
	private String headerName = "全部";
	private String positionId;
	private String[] headers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drop_menu_layout);
		TitleUtil.initTitle(this, "店铺列表");
		// These extras must be read before createView, which uses them for the second header and
		// the category menu.
		positionId = getIntent().getStringExtra("id");
		headerName = getIntent().getStringExtra("name");
		ViewUtils.inject(this);
		createView();
		initData();
	}

	/**
	 * Default filters: the saved city, no district, type "0", and the category from the "id"
	 * extra.
	 */
	private void setParam() {
		shopImpl.setCityid(Config.getCityID(this));
		shopImpl.setQuid("");
		shopImpl.setMsi_aut("0");
		shopImpl.setType("0");
		shopImpl.setBigclasses("");
		shopImpl.setLat(Config.getLat(this));
		shopImpl.setLng(Config.getLng(this));
		shopImpl.setJuli("");

		shopImpl.setClasses(getIntent().getStringExtra("id"));
		positionId = getIntent().getStringExtra("id");
	}

	private void initData() {
		onLoading(content);
		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);
		// shopImpl is created here, after createView has already attached the radio listener that
		// uses it; that listener only runs on a user click, by which time shopImpl exists.
		shopImpl = new ServerShopImpl();
		setParam();
		shopImpl.getData(page + "", this);
		
		ListViewUtil.ListViewEmpty(ServerList.this, data_list);

		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(ServerList.this, YouhuiShopDetail2.class);
				// Positions from the list are one higher than indexes into shopBeans, so the first
				// shop arrives as position 1.
				intent.putExtra("msi_bh",
						shopBeans.get(position - 1).getId());
				startActivity(intent);
			}
		});
	}

	private void createView() {
		headers = new String[3];
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "附近";

		headerViews = new DropMuneUtil().createServer(this, downMenu, this,
				positionId);

		content = LayoutInflater.from(this).inflate(R.layout.server_list, null);
		data_list = (RefreshSwipeMenuListView) content
				.findViewById(R.id.data_list);

		youhui = (RadioGroup) content.findViewById(R.id.youhui);
		youhui.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// Both buttons set the type filter and reload page 0; "1" selects shops with a
				// discount, "0" those without.
				case R.id.youhui_button1:// 有优惠
					showDialog();
					page = 0;
					shopImpl.setType("1");
					shopImpl.getData(page + "", ServerList.this);
					break;
				case R.id.youhui_button2:// 无优惠
					showDialog();
					page = 0;
					shopImpl.setType("0");
					shopImpl.getData(page + "", ServerList.this);
					break;
				default:
					break;
				}
			}
		});
		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu and leaves the screen only when no menu is showing.
		if (downMenu.isShowing()) {
			downMenu.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void setQu(String id, String name) {
		// Picking the current city itself, matched by id or by the located city name, filters by
		// city id with no district; any other choice is a district, so the city id is cleared and
		// the district id is used.
		if (id.equals(Config.getCityID(this))
				|| name.equals(Config.getLocationCity(this))) {
			shopImpl.setCityid(id);
			shopImpl.setQuid("");
		} else {
			shopImpl.setCityid("");
			shopImpl.setQuid(id);
		}
		showDialog();
		page = 0;
		shopImpl.getData(page + "", this);
	}

	@Override
	public void setTwo(String id, String index, String name) {
		// Index "0" means the chosen id is a top-level category, so it goes into bigclasses and
		// classes is cleared; otherwise the reverse. The name and id are kept so the menu can be
		// rebuilt after a city change.
		if (index.equals("0")) {
			shopImpl.setBigclasses(id);
			shopImpl.setClasses("");
		} else {
			shopImpl.setBigclasses("");
			shopImpl.setClasses(id);
		}
		headerName = name;
		positionId = id;
		showDialog();
		page = 0;
		shopImpl.getData(page + "", this);
	}

	@Override
	public void setThree(String id, String name) {
		shopImpl.setMsi_aut(id);
		showDialog();
		page = 0;
		shopImpl.getData(page + "", this);
	}

	@Override
	public void setFour(String id, String name) {
		shopImpl.setType(id);
		showDialog();
		page = 0;
		shopImpl.getData(page + "", this);
	}

	@Override
	public void shopSuccess(String msg) {
		shopBeans = shopImpl.getArrayList();
		// On page 0 a fresh adapter replaces the old one, so a filter change discards earlier
		// results; later pages hand the impl's current list to the existing adapter.
		if (page == 0) {
			adapter = new ServerListAdapter(this, shopBeans,
					R.layout.server_list_item);
			data_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(shopBeans);
		}
		data_list.setPage(page);
		data_list.setmTotalItemCount(shopBeans.size());
		data_list.complete();
		closeDialog();
		onDone();
	}

	@Override
	public void shopFailed(String msg) {
		closeDialog();
		// Undoes the increment from onLoadMore so the next load-more asks for the same page again;
		// page 0 is never lowered below 0.
		if (page > 0) {
			page--;
		}
		data_list.complete();
		onDone();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button re-requests the current page with the current filters.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(content);
				shopImpl.getData(page + "", ServerList.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The request is posted 2000 ms later, and page is reset to 0 only when it runs.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				shopImpl.getData(page + "", ServerList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page advances only when the delayed request runs, so shopFailed can step it back
				// if that request fails.
				page++;
				shopImpl.getData(page + "", ServerList.this);
			}
		}, 2000);
	}

	@Override
	public void setAll() {
		// Clearing both city and district drops the location filter entirely.
		shopImpl.setCityid("");
		shopImpl.setQuid("");
		showDialog();
		page = 0;
		shopImpl.getData(page + "", this);
	}

	@Override
	public void selectCity() {
		startActivityForResult(new Intent(this, CitySelect.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 200 from CitySelect counts as a choice; the menu is then rebuilt with
		// the new city name and the last chosen category, and the list reloads from page 0 for
		// that city.
		if (requestCode == 1 && resultCode == 200) {
			showDialog();
			headers[0] = Config.getCityName(this);
			headers[1] = headerName;
			headerViews = new DropMuneUtil().createServer(this, downMenu, this,
					positionId);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
					content);
			shopImpl.setCityid(Config.getCityID(this));
			shopImpl.setQuid("");
			page = 0;
			shopImpl.getData(page + "", this);
		}
	}
}
