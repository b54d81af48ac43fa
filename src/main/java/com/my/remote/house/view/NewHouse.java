/*
 * Lists new-house listings under a drop-down filter menu, with pull-to-refresh and paged loading.
 * The screen first fetches the house type data. Only on success does it build the menu and list
 * view and then request page 0, so data_list and houseListImpl stay null until that fetch
 * succeeds. Each filter callback from the menu stores its value in houseListImpl, resets page to 0
 * and reloads. houseSuccess then either creates a new adapter for page 0 or adds rows on later
 * pages. Request code 1 is shared by city selection and the publish form, and the result code
 * tells them apart.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.CitySelect;
import com.my.remote.activity.Login;
import com.my.remote.house.adapter.NewHouseAdapter;
import com.my.remote.house.bean.HouseListBean;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.house.net.HouseTypeImpl;
import com.my.remote.house.net.HouseTypeListener;
import com.my.remote.house.net.SaleHouseListImpl;
import com.my.remote.house.net.SaleHouseListListener;
import com.my.remote.house.util.HouseMuneUtil;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新房
 * 
 * 
 */
public class NewHouse extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener,
		SaleHouseListListener, HouseMuneUtil.HouseMuneListener {
	/**
	 * Inflated in createView; it serves as the menu's content area and as the view handed to
	 * onLoading.
	 */
	private View content;
	@ViewInject(R.id.dropDownMenu)
	private DropDownMenu downMenu;

	private String[] headers;

	private List<View> headerViews;

	private NewHouseAdapter adapter;
	private RefreshSwipeMenuListView data_list;

	private SaleHouseListImpl houseListImpl;
	/**
	 * Zero-based page number sent as a string; houseSuccess reads it to choose between a new
	 * adapter and appending.
	 */
	private int page = 0;
	private HouseTypeListBean typeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_dropmenu_layout);
		TitleUtil.initTitle(this, "新房");
		ViewUtils.inject(this);
		getType();
	}

	@OnClick({ R.id.back, R.id.title_right })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			// Publishing needs a stored user id; without one, Login is started without a result,
			// so nothing reloads afterwards.
			if (!ShowUtil.isEmpty(Config.getUserID(this))) {
				Intent intent = new Intent(this, FBNewHouse.class);
				intent.putExtra("title", "基本信息");
				intent.putExtra("tag", "2");
				// Request code 1, so a result code of 1 from the form reloads the list from page
				// 0.
				startActivityForResult(intent, 1);
			}else {
				startActivity(new Intent(this, Login.class));
			}
			break;
		}
	}

	private void getType() {
		HouseTypeImpl houseTypeImpl = new HouseTypeImpl();
		houseTypeImpl.getType(new HouseTypeListener() {

			@Override
			public void typeSuccess(HouseTypeListBean bean) {
				// typeBean is kept because the menu is rebuilt from it again when a city comes
				// back.
				typeBean = bean;
				// Order matters: createView assigns data_list and content, which initData uses at
				// once.
				createView();
				initData();
			}

			@Override
			public void typeFailed(String msg) {
				ShowUtil.show(NewHouse.this, msg);
			}

			@Override
			public void error() {
				ShowUtil.show(NewHouse.this, "网络异常，请稍后重试");
			}
		});
	}

	private void initData() {
		// 加载数据
		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(this, data_list);
		onLoading(content);
		houseListImpl = new SaleHouseListImpl();
		// Every filter starts empty, with the city and position taken from Config, and the first
		// request asks for page 0.
		houseListImpl.setQuid("");
		houseListImpl.setCityid(Config.getCityID(this));
		houseListImpl.setSh_decrt("");
		houseListImpl.setSh_price("");
		houseListImpl.setSh_years("");
		houseListImpl.setSh_cat("");
		houseListImpl.setSh_sale("");
		houseListImpl.setSh_subtype("");
		houseListImpl.setSh_ortt("");
		houseListImpl.setJuli_type("");
		houseListImpl.setRoom("");
		houseListImpl.setLat(Config.getLat(NewHouse.this));
		houseListImpl.setLng(Config.getLng(NewHouse.this));
		houseListImpl.houseList(page + "", this, this);
	}

	private void createView() {
		headers = new String[4];
		headers[0] = Config.getCityName(this);
		headers[1] = "价格";
		headers[2] = "户型";
		headers[3] = "更多";
		headerViews = new HouseMuneUtil().createHouse(this, downMenu,
				typeBean, this);
		content = LayoutInflater.from(this).inflate(
				R.layout.order_receiving_make_money, null);
		data_list = (RefreshSwipeMenuListView) content
				.findViewById(R.id.data_list);

		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Header 0 shows the city name; onActivityResult rewrites it and rebuilds the menu when a
		// new city is chosen.
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);

	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The reload runs two seconds later and reads page at that moment.
		handler.postDelayed(new Runnable(){

			public void run() {
				page = 0;
				houseListImpl.houseList(page + "", NewHouse.this, NewHouse.this);
			}
		}, 2000);
	
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){

			public void run() {
				// page is advanced before the request, so houseSuccess sees a nonzero value and
				// appends; after page 0, one load more sends "1".
				page++;
				houseListImpl.houseList(page + "", NewHouse.this, NewHouse.this);
			}
		}, 2000);	    
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回选择的城市
		if (requestCode == 1 && resultCode == 200) {
			showDialog();
			headers[0] = Config.getCityName(this);
			headerViews = new HouseMuneUtil().createHouse(this, downMenu,
					typeBean, this);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
					content);
			houseListImpl.setCityid(Config.getCityID(this));
			houseListImpl.setQuid("");
			page = 0;
			houseListImpl.houseList(page + "", this, this);

		}else if (requestCode == 1 && resultCode == 1 && houseListImpl != null) {//房源列表刷新
			// Result 1 comes from the publish form; houseListImpl is null here if the type fetch
			// never succeeded, hence the guard.
			page = 0;
			showDialog();
			houseListImpl.houseList(page + "", this, this);
			
		}
	}

	@Override
	public void houseSuccess(final ArrayList<HouseListBean> arrayList) {
		// A fresh adapter on page 0 drops whatever was listed under the previous filters; later
		// pages go through onDataChange.
		if (page == 0) {
			adapter = new NewHouseAdapter(this, arrayList, R.layout.newhouseitem);
			data_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewHouse.this,NewHouseDetail.class);
				// Click positions are offset by one from the list index, hence position-1. The
				// listener indexes arrayList, which SaleHouseListImpl keeps as every loaded page.
				intent.putExtra("id", arrayList.get(position-1).getSh_bh());
				startActivity(intent);
			}
		});
		// Passes the page and item count to the list view, then ends its refresh or load-more
		// state.
		data_list.setPage(page);
		data_list.setmTotalItemCount(arrayList.size());
		data_list.complete();
		closeDialog();
		onDone();
	}

	@Override
	public void houseFailed(String msg) {
		// A failure still ends the list's refresh state and closes the dialog opened by the filter
		// setters.
		ShowUtil.show(this, msg);
		data_list.complete();
		closeDialog();
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats the request for the current page with the filters already set.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				// retry
				onLoading(content);

				houseListImpl.houseList(page + "", NewHouse.this,
						NewHouse.this);
			}
		});
	}

	// 实现HouseMuneListener中的各种接口
	@Override
	public void selectCity() {
		// Shares request code 1 with the publish form; result 200 marks a chosen city.
		startActivityForResult(new Intent(this, CitySelect.class), 1);
	}

	@Override
	public void setAllCity() {
		showDialog();
		// Clears both the city and district filters before reloading from page 0.
		houseListImpl.setCityid("");
		houseListImpl.setQuid("");
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

	@Override
	public void setCityId(String cityid) {
		showDialog();
		houseListImpl.setCityid(cityid);
		// Choosing a city also clears the district filter.
		houseListImpl.setQuid("");
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

	@Override
	public void setQuId(String quid) {
		showDialog();
		houseListImpl.setQuid(quid);
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

	@Override
	public void setPrice(String sh_price) {
		showDialog();
		houseListImpl.setSh_price(sh_price);
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

	@Override
	public void setCat(String sh_cat) {
		showDialog();
		// This value goes to the room filter; the sh_cat filter is set only through setMore.
		houseListImpl.setRoom(sh_cat);
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

	@Override
	public void setMore(String sh_decrt, String sh_subtype, String sh_ortt,
			String sh_years, String sh_cat, String sh_sale,String juli_type) {
		// All seven filters from the "more" menu are replaced together, then the list reloads from
		// page 0.
		showDialog();
		houseListImpl.setSh_decrt(sh_decrt);
		houseListImpl.setSh_subtype(sh_subtype);
		houseListImpl.setSh_ortt(sh_ortt);
		houseListImpl.setSh_years(sh_years);
		houseListImpl.setSh_cat(sh_cat);
		houseListImpl.setSh_sale(sh_sale);
		houseListImpl.setJuli_type(juli_type);
		page = 0;
		houseListImpl.houseList(page + "", this, this);
	}

}
