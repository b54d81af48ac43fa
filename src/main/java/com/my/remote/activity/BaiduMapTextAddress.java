/*
 * Lets the user search places by keyword within a city and returns the chosen place to the caller.
 * Each edit of the address box, and the search button, runs a city POI search; the result callback
 * fills nearList and posts message 0 to the handler, which binds the list and its click listener.
 * Tapping an item stores its coordinates and an address~name string in the shared result intent,
 * then starts a reverse geocode. Only when that returns an address detail are the district and
 * city added and the activity finished with result code 1. The POI search and the geocoder are
 * created in initView and destroyed in onDestroy.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.BaiduMapAddressAdapter;
import com.my.remote.util.ClearEditText;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapTextAddress extends BaseActivity implements OnGetGeoCoderResultListener {
	//地址
	@ViewInject(R.id.address)
	private ClearEditText address;
	//城市
	@ViewInject(R.id.city_name)
	private TextView city_name;
	//地址列表
	@ViewInject(R.id.list)
	private ListView list;
	//用于发送intent传递数据的intent
	private Intent intent;
	/**
	 * Shared state: the POI callback replaces its contents, and the adapter and the item click
	 * handler read positions from it.
	 */
	private List<PoiInfo> nearList = new ArrayList<>();
	/**
	 * city comes from the launching intent; district is filled only by the reverse geocode result.
	 */
	private String city,district;
	private GeoCoder geoCoder;
	/**
	 * 重写onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_text_address);
		TitleUtil.initTitle(this, "搜索地址");
		// Views must be injected before initView and the text listener touch them.
		ViewUtils.inject(this);
		initView();
		address.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every text change starts a new search with the current text and the city label.
				searchNeayBy();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 初始化
	 */
	private void initView(){
		intent = new Intent();
		city = getIntent().getStringExtra("city");
		city_name.setText(city);
		mPoiSearch = PoiSearch.newInstance();
		geoCoder = GeoCoder.newInstance();
	}
	private PoiSearch mPoiSearch;
	/**
	 * 重写onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

	/**
	 * 点击事件
	 * @param v
	 */
	@OnClick({R.id.title_right,R.id.search})
	private void onClick(View v){
		switch (v.getId()){
			case R.id.title_right:
				Intent intent = new Intent(this,BaiduMapSelectCity.class);
				intent.putExtra("city",city);
				// Request code 200 is matched in onActivityResult together with result code 200.
				startActivityForResult(intent, 200);
				break;
			case R.id.search:
				// Old results are cleared and the adapter detached before searching again; the
				// dialog is closed only when a non-null POI result arrives.
				showDialog();
				nearList.clear();
				list.setAdapter(null);
				searchNeayBy();
				break;
			default:break;
		}
	}

	/**
	 * 重写onActivityResult
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200 && resultCode == 200) {
			// Only the label changes; searches read the label, so they use the picked city, while
			// the city field sent to the picker keeps the launching value.
			city_name.setText(data.getStringExtra("name"));
		}
	}

	/**
	 * 搜索地址
	 */
	private void searchNeayBy() {
		PoiCitySearchOption option = new PoiCitySearchOption();
		option.keyword(ShowUtil.getText(address));
		option.city(city_name.getText().toString());
		// Up to 1000 results are asked for in one page, so no paging is done.
		option.pageCapacity(1000);
		mPoiSearch.searchInCity(option);
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				// A null result leaves the dialog open and shows nothing.
				if (poiResult != null) {
					closeDialog();
					if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
						nearList.clear();
						nearList.addAll(poiResult.getAllPoi());
						Message msg = new Message();
						// Message 0 is the only code the handler acts on.
						msg.what = 0;
						handler.sendMessage(msg);
					}else {
						ShowUtil.showToash(BaiduMapTextAddress.this,"抱歉，未能找到结果");
					}
				}
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

			}
			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

			}
		});
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// A new adapter is built for each result over the same nearList.
				BaiduMapAddressAdapter poiAdapter = new BaiduMapAddressAdapter(BaiduMapTextAddress.this, nearList,R.layout.baidumap_address_item);
				list.setAdapter(poiAdapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Items without coordinates can't be reverse geocoded, so they are
						// rejected with a toast.
						if (nearList.get(position).location == null) {
							ShowUtil.showToash(BaiduMapTextAddress.this,"抱歉，未能找到结果");
							return;
						}
						intent.putExtra("lng",nearList.get(position).location.longitude+"");
						intent.putExtra("lat",nearList.get(position).location.latitude+"");
						// dizhi joins address and name with '~', e.g. address "A" and name "B"
						// give "A~B".
						intent.putExtra("dizhi",nearList.get(position).address+"~"+nearList.get(position).name);
						// The activity finishes only after the reverse geocode answers; the intent
						// already holds lng, lat and dizhi.
						getCity(nearList.get(position).location.latitude,nearList.get(position).location.longitude);
					}
				});
			}
		}
	};

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// Without an address detail no result is sent and the screen stays open.
		if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
			ShowUtil.showToash(BaiduMapTextAddress.this,"抱歉，未能找到结果");
			return;
		}
		district = reverseGeoCodeResult.getAddressDetail().district;
		// The city extra carries the district, while the city name goes in chengshi.
		intent.putExtra("city",district);
		intent.putExtra("chengshi",reverseGeoCodeResult.getAddressDetail().city);
		// Result code 1 tells the caller an address was picked.
		setResult(1, intent);
		finish();
	}
	private void getCity(double latitude,double longitude){
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(new LatLng(latitude,longitude));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		// The listener is this activity, whose onGetReverseGeoCodeResult completes the selection.
		geoCoder.setOnGetGeoCodeResultListener(this);
	}
}
