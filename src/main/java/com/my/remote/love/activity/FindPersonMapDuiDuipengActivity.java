/*
 * Shows a Baidu map centred on the device's location, and each time the map settles it asks the
 * server for members near the new centre and draws a labelled marker for each one. Tapping a
 * marker opens the apply screen with that member's bean. Typing a keyword runs a point-of-interest
 * search in a fixed city, and the results fill a list. Picking a result animates the map to that
 * place, and the animation's finish triggers a new member fetch. Every fetch sends the chosen care
 * type, and a request counter drops any response that a newer fetch has replaced.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.adapter.BaiduMapAddressAdapter;
import com.my.remote.love.bean.FindPersonMapBeanDuiDuiPengBean;
import com.my.remote.love.bean.PersonMapDuiDuiPengListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.love.util.LayoutUtils;
import com.my.remote.love.util.MapViewUtils;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 
 * 找成员匹配地图
 *
 */
public class FindPersonMapDuiDuipengActivity extends BaseActivityWhite implements BaiduMap.OnMapStatusChangeListener, BDLocationListener, LayoutUtils.SelectLoveListener {
	private Context context = this;
	@ViewInject(R.id.down)
	private LinearLayout down;// 爱心类型布局
	@ViewInject(R.id.love_type)
	private TextView loveTextView;// 爱心选择窗口开启
	/**
	 * Set from the tapped search result and passed to moveSearch.
	 */
	private double lat;// 输入框变化，选择地址的纬度
	private double lng;// 输入框变化，选择地址的经度
	/**
	 * One Intent is reused for both the marker tap and the title button, and each use resets only
	 * its target class.
	 */
	private Intent intent;

	@ViewInject(R.id.city_list)
	private ListView cityListView;// 选择城市的列表
	@ViewInject(R.id.city_edittext)
	private EditText cityEditText;// 输入城市的输入框
	private BaiduMapAddressAdapter poiAdapter;// 百度地图的列表

	// /////////地图部分//////////////////
	private MapView mMapView;// 显示地图的组件
	private BaiduMap mBaiduMap;// 百度地图控制器
	private LocationClient mLocClient;// 定位对象
	/**
	 * Centre point sent with each member query; it stays null until the first location fix or the
	 * first finished map move, and getSelect checks for that.
	 */
	private LatLng cenpt;// 中心点坐标
	/**
	 * Only the first usable fix recentres the map, so later fixes do not pull the view away from
	 * where the user has moved it.
	 */
	private boolean isFirstLoc = true; // 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode; // 定位模式
	private LatLng locationLatLng;
	private PoiSearch mPoiSearch;// 点查询

	// 选择的关爱类型
	private String type = "0";
	/**
	 * Incremented by every getPerson call; a response whose captured number no longer matches is
	 * ignored.
	 */
	private int personRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_person_map);
		ViewUtils.inject(this);
		TitleUtil.initTitleWhite(this, "找成员照顾关爱老人", R.drawable.back_gray, "联系记录");
		// Must run before the marker listener below, because it is what assigns mBaiduMap.
		setLocation();// 地图设置
		intent = new Intent();
		// Creates mPoiSearch, which searchNeayBy and onDestroy both use.
		searchInputText();
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Markers added by setPersonMap carry their member bean under the key "info".
				FindPersonMapBeanDuiDuiPengBean info = (FindPersonMapBeanDuiDuiPengBean) marker.getExtraInfo().get("info");

				Bundle bundle = new Bundle();

				bundle.putSerializable("info", info);
				intent.setClass(FindPersonMapDuiDuipengActivity.this, LoveApplyActivityDuiDuiPeng.class);
				intent.putExtra("bean", bundle);
				startActivity(intent);
				// Returning true consumes the click.
				return true;
			}
		});
	}

	@OnClick({ R.id.title_right, R.id.love_type, R.id.city_button })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_right:// 联系记录
			intent.setClass(this, FindPersonLCareOldManDuiDuipeng.class);
			startActivity(intent);
			break;
		case R.id.love_type:// 选择照顾类型
			LayoutUtils.showLoveDuiDuiType(context, down, this);// 选择爱心的类型
			break;
		case R.id.city_button:// 点击选择
			nearList.clear();
			searchNeayBy();// 视图搜索
			break;
		}

	}

	/**
	 * Shared by the search callback, the handler's adapter and the list's item clicks, so a list
	 * position indexes straight into it.
	 */
	private List<PoiInfo> nearList = new ArrayList<PoiInfo>();

	/**
	 * 输入查询
	 */
	private void searchInputText() {
		mPoiSearch = PoiSearch.newInstance();
		cityEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke that leaves text starts a new search; an empty box instead posts
				// message 0 with an empty list, which blanks the ListView.
				if (!ShowUtil.isEmpty(cityEditText)) {
					nearList.clear();
					searchNeayBy();
				} else {
					nearList.clear();
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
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
	 * 按输入的关键字在城市内搜索地点
	 */
	private void searchNeayBy() {
		PoiCitySearchOption option = new PoiCitySearchOption();
		option.keyword(ShowUtil.getText(cityEditText));
		// Searches always run in this one city and ask for up to 1000 results in a single page.
		option.city("合肥");
		option.pageCapacity(1000);
		mPoiSearch.searchInCity(option);
		// The listener is set after the request is issued; results arrive asynchronously through
		// it.
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				if (poiResult != null) {
					closeDialog();
					// An empty result keeps the previous list on screen and only shows a hint.
					if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
						nearList.clear();
						nearList.addAll(poiResult.getAllPoi());
						// The list is rebuilt through the handler rather than here.
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						ShowUtil.showToash(FindPersonMapDuiDuipengActivity.this, "请选择有标志建筑物在进行匹配");
					}
				}
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
			}
		});
	}

	/**
	 * Created when the activity is constructed, so messages run on that thread; message 0 builds a
	 * fresh adapter over nearList.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				poiAdapter = new BaiduMapAddressAdapter(FindPersonMapDuiDuipengActivity.this, nearList, R.layout.baidumap_address_item);
				cityListView.setAdapter(poiAdapter);
				cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						lat = nearList.get(position).location.latitude;
						lng = nearList.get(position).location.longitude;
						// Clearing the text fires onTextChanged with an empty box, which clears
						// nearList and empties the list after the tap.
						cityEditText.setText("");
						// The animation ends in onMapStatusChangeFinish, which loads members
						// around the new centre.
						moveSearch(lat, lng);
					}
				});
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取成员
	 */
	private void getPerson() {
		// Old markers disappear at once; they are cleared again on success so that only this
		// response's markers remain.
		mBaiduMap.clear();
		// For example, if fetches 3 and 4 are both in flight, the reply to 3 arrives after
		// personRequest has become 4 and is dropped.
		final int request = ++personRequest;
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "dd_sch_link_mem");
		// cenpt must be non-null here; every caller sets it or checks it first.
		hashMap.put("lat", cenpt.latitude + "");
		hashMap.put("lng", cenpt.longitude + "");
		hashMap.put("mra_bh", Config.getUserID(context));
		hashMap.put("type", type);
		NetCall.getInstance(context).get(hashMap,
				new UIReFlashHandle<PersonMapDuiDuiPengListBean>(new MyDataListener<PersonMapDuiDuiPengListBean>() {

					@Override
					public void onSuccess(PersonMapDuiDuiPengListBean t) {
						if (request != personRequest) {
							return;
						}
						mBaiduMap.clear();
						setPersonMap(t.getList());
					}

					// Failures are silent and leave the map without markers.
					@Override
					public void onFailed(String msg) {

					}

					@Override
					public void onErrorNet(String msg) {

					}
				}, PersonMapDuiDuiPengListBean.class));
	}

	/**
	 * 在地图上为每个成员添加带昵称的标记点
	 */
	protected void setPersonMap(List<FindPersonMapBeanDuiDuiPengBean> list) {
		for (int i = 0; i < list.size(); i++) {
			// Coordinates come as strings; a value that is not a number makes parseDouble throw.
			LatLng point = new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng()));
			// Each member gets its own inflated view showing the nickname, which is rendered to a
			// bitmap and used as the marker icon.
			View view = LayoutInflater.from(context).inflate(R.layout.baidu_map_marker, null);
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText(list.get(i).getMra_nc());
			BitmapDescriptor bitmapb = BitmapDescriptorFactory.fromBitmap(MapViewUtils.getViewBitmap(view));
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmapb);
			// 在地图上添加Marker，并显示
			Marker marker = (Marker) mBaiduMap.addOverlay(option);

			Bundle bundle = new Bundle();

			bundle.putSerializable("info", list.get(i));

			// Stored on the marker so onMarkerClick can read the bean back.
			marker.setExtraInfo(bundle);
		}
	}

	/**
	 * 移动地图到选中的地点
	 */
	private void moveSearch(double lat, double lng) {
		// A zero in either coordinate is treated as no usable location.
		if (lat == 0 || lng == 0) {
			ShowUtil.show(this, "请选择有标志建筑物在进行匹配");
		} else {
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14.0f);
			mBaiduMap.animateMapStatus(msu);
		}

	}

	/**
	 * 地图设置
	 */
	private void setLocation() {
		mMapView = (MapView) findViewById(R.id.map_view);
		mMapView.showScaleControl(false);
		mMapView.showZoomControls(false);
		mMapView.removeViewAt(1);
		mBaiduMap = mMapView.getMap();
		MapStatus mMapStatus;
		MapStatusUpdate mMapStatusUpdate;
		// The map opens at zoom 18; the first fix then animates it to zoom 14.
		mMapStatus = new MapStatus.Builder().zoom(18).build();
		mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		mBaiduMap.setOnMapStatusChangeListener(this);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, BitmapDescriptorFactory.fromResource(R.drawable.location)));

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(this); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		// A scan span of 0 requests a single location fix rather than periodic updates.
		option.setScanSpan(0);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// target is the centre after the user's drag or an animated move.
		cenpt = mapStatus.target;
		getPerson();
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		// Markers are cleared as soon as a move starts and come back when onMapStatusChangeFinish
		// fetches again.
		mBaiduMap.clear();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// 没有位置或地图已不可用时不处理
		if (location == null || mBaiduMap == null)
			return;

		// After this hint, a server error still reaches the type check below and returns there,
		// since it is not one of the three accepted types.
		if (location.getLocType() == BDLocation.TypeServerError) {
			ShowUtil.showToash(FindPersonMapDuiDuipengActivity.this, "请在 设置-权限管理-56异地 中设置允许定位");
		}
		int locType = location.getLocType();
		if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
				&& locType != BDLocation.TypeOffLineLocation) {
			return;
		}

		// An accuracy of 0 gives the location marker no accuracy radius.
		MyLocationData locData = new MyLocationData.Builder().accuracy(0)
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

		mBaiduMap.setMyLocationData(locData);
		if (isFirstLoc) {
			isFirstLoc = false; // 避免多次定位，设置其值为false
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f);
			mBaiduMap.animateMapStatus(msu);
		}
		locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		// Members are fetched at the fix right away; if the first-fix animation also finishes, its
		// fetch bumps the counter and supersedes this one.
		cenpt = locationLatLng;
		getPerson();
	}

	@Override
	public void onConnectHotSpotMessage(String s, int i) {
	}

	@Override
	protected void onDestroy() {
		// Location updates and search stop before the map view is destroyed, and super.onDestroy
		// runs last.
		mLocClient.stop();
		mPoiSearch.destroy();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void getSelect(int type, String typename) {
		this.type = type + "";
		loveTextView.setText(typename);
		// Before any centre is known, the new type is only stored and takes effect on the next
		// fetch.
		if (cenpt != null) {
			getPerson();
		}
	}
}
