package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * Map address picker. The map centres on the device's location; the place at the centre is named
 * by reverse geocoding and 确定 takes it. 搜索地址 opens BaiduMapTextAddress (a place search in the
 * city) and 手动输入 BaiduMapInputAddress (typed address for the centre's point).
 * Returns result code 1 with the strings lng, lat, dizhi (the address), chengshi (the city) and
 * city (the district), as BaiduMapTextAddress does.
 */
public class BaiduMapGetAddress extends BaseActivity implements BDLocationListener,
		BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
	private static final int SEARCH = 100;
	private static final int INPUT = 200;

	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.center_address)
	private TextView center_address;
	private BaiduMap baiduMap;
	private LocationClient locClient;
	private GeoCoder geoCoder;
	private boolean isFirstLoc = true;
	/** The map's centre; null until the first fix. */
	private LatLng center;
	/** The centre's address, city and district; null until its geocode comes back. */
	private String dizhi, chengshi, district;
	/** City of the device's fix, for the search before the centre is named. */
	private String locCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_get_address);
		TitleUtil.initTitle(this, "选择地址");
		ViewUtils.inject(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		setLocation();
	}

	private void setLocation() {
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
				true, BitmapDescriptorFactory.fromResource(R.drawable.location)));
		locClient = new LocationClient(this);
		locClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		// One fix is enough.
		option.setScanSpan(0);
		locClient.setLocOption(option);
		locClient.start();
	}

	@OnClick({R.id.sure, R.id.search_address, R.id.title_right})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			if (chengshi == null) {
				ShowUtil.showToash(this, "正在获取地址，请稍候");
				return;
			}
			back(dizhi);
			break;
		case R.id.search_address:
			Intent intent = new Intent(this, BaiduMapTextAddress.class);
			intent.putExtra("city", chengshi != null ? chengshi : locCity);
			startActivityForResult(intent, SEARCH);
			break;
		case R.id.title_right:
			if (chengshi == null) {
				ShowUtil.showToash(this, "正在获取地址，请稍候");
				return;
			}
			startActivityForResult(new Intent(this, BaiduMapInputAddress.class), INPUT);
			break;
		}
	}

	/** Returns the centre's point, city and district with address as dizhi. */
	private void back(String address) {
		Intent data = new Intent();
		data.putExtra("lng", center.longitude + "");
		data.putExtra("lat", center.latitude + "");
		data.putExtra("dizhi", address);
		data.putExtra("chengshi", chengshi);
		data.putExtra("city", district);
		setResult(1, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SEARCH && resultCode == 1) {
			// The search screen answers in the same form: handed on as it is.
			setResult(1, data);
			finish();
		} else if (requestCode == INPUT && resultCode == 200) {
			back(data.getStringExtra("dizhi"));
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || baiduMap == null) {
			return;
		}
		if (location.getLocType() == BDLocation.TypeServerError) {
			center_address.setText("定位失败，请检查定位权限或搜索地址");
			return;
		}
		baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(0)
				.direction(location.getDirection()).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build());
		if (isFirstLoc) {
			isFirstLoc = false;
			locCity = location.getCity();
			dizhi = location.getAddrStr();
			// The move ends in onMapStatusChangeFinish, which names the new centre.
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(location.getLatitude(), location.getLongitude()), 18));
		}
	}

	@Override
	public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (status.target == null) {
			return;
		}
		// A moved centre is another place: its address comes from the geocode.
		if (center != null && (center.latitude != status.target.latitude
				|| center.longitude != status.target.longitude)) {
			dizhi = null;
		}
		center = status.target;
		chengshi = null;
		district = null;
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAddressDetail() == null) {
			center_address.setText("未能获取该位置的地址，请搜索地址");
			return;
		}
		chengshi = result.getAddressDetail().city;
		district = result.getAddressDetail().district;
		if (TextUtils.isEmpty(dizhi)) {
			dizhi = TextUtils.isEmpty(result.getAddress()) ? chengshi + district : result.getAddress();
		}
		center_address.setText(dizhi);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locClient.stop();
		geoCoder.destroy();
	}
}
