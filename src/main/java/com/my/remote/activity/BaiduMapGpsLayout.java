/*
 * Runs turn-by-turn navigation from the device's current position to a destination given in the
 * launching intent as the "lng", "lat" and "dizhi" extras. Setup is a strict chain. onCreate shows
 * a loading dialog and requests a location, and the location callback stores the fix and
 * initializes the navigation engine. The engine's success callback posts message 1 to the handler,
 * which plans the route, and the route listener then installs the navigation module's view as the
 * content and closes the dialog. A failed engine init or route plan shows a toast, closes the
 * dialog and finishes the activity, and lifecycle callbacks are forwarded to the navigation
 * module.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.my.remote.R;
import com.my.remote.util.LoadDialog;
import com.my.remote.util.LogUtils;
import com.my.remote.util.MyApplication;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapGpsLayout extends Activity implements BDLocationListener {
	private BaiduNaviManager manager;
	/**
	 * Stays false until the engine reports initSuccess and is never reset afterwards.
	 */
	private boolean naviInitialized = false;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is sent only from initSuccess after naviInitialized is set, and the engine is
			// started only after a fix, so both the engine and the coordinates are ready here.
			if (msg.what == 1 && naviInitialized) {
				// A fix with a negative latitude or longitude is skipped here, so no route is
				// planned and the loading dialog stays open.
				if (myLat >= 0 && myLng >= 0) {
					LogUtils.Log("导航初始化", "11111111111");
					routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
				}
			}
		}
	};
	private BaiduNaviCommonModule mBaiduNaviCommonModule;
	private BNRouteGuideManager.OnNavigationListener mOnNavigationListener;
	private Dialog dialog;
	/**
	 * Destination coordinates are kept as the raw extra strings and parsed only when the route is
	 * planned.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	private LocationClient client;
	/**
	 * Current position in BD09LL, the type requested in getCity; filled by onReceiveLocation
	 * before initNavi runs.
	 */
	private double myLat;
	private double myLng;
	private String myDizhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog stays up until the navigation view is installed or a failure path closes it.
		showDialog();
		lng = getIntent().getStringExtra("lng");
		lat = getIntent().getStringExtra("lat");
		dizhi = getIntent().getStringExtra("dizhi");
		getCity();
		mOnNavigationListener = new BNRouteGuideManager.OnNavigationListener() {

			@Override
			public void onNaviGuideEnd() {
				finish();
				mBaiduNaviCommonModule.onDestroy();
			}

			@Override
			public void notifyOtherAction(int actionType, int arg1, int arg2,
					Object obj) {
			}

		};
		// Every lifecycle forwarder below checks this for null, and its own onCreate is called
		// only once a route has been planned.
		mBaiduNaviCommonModule = NaviModuleFactory.getNaviModuleManager()
				.getNaviCommonModule(0, this, 5, mOnNavigationListener);
	}

	/**
	 * 初始化导航引擎
	 */
	private void initNavi() {
		manager = BaiduNaviManager.getInstance();
		// Initialization is asynchronous; what happens next is decided by the listener callbacks
		// below.
		manager.init(this, MyApplication.IMAGES_FOLDER, "56异地",
				new BaiduNaviManager.NaviInitListener() {

					@Override
					public void onAuthResult(int arg0, String arg1) {
					}

					@Override
					public void initSuccess() {
						// The flag is set before the message is sent so the handler sees it as
						// true.
						naviInitialized = true;
						handler.sendEmptyMessage(1);
					}

					@Override
					public void initStart() {
					}

					@Override
					public void initFailed() {
						LogUtils.Log("导航初始化", "shibai");
						ShowUtil.showToash(BaiduMapGpsLayout.this, "导航初始化失败");
						// The dialog is dismissed before finish so it does not outlive the
						// activity.
						closeDialog();
						finish();
					}
				}, null, ttsHandler, ttsPlayStateListener);
	}

	/**
	 * 语音播放监听
	 */
	private Handler ttsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;
			switch (type) {
			default:
				return;
			}
		}
	};

	/**
	 * 语音播放回调监听
	 */
	private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

		@Override
		public void playStart() {
		}

		@Override
		public void playEnd() {
		}
	};

	/**
	 * Builds a start node at the current fix and an end node at the destination; only BD09LL is
	 * handled, so any other type leaves both nodes null and nothing is launched.
	 */
	private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
		BNRoutePlanNode sNode = null;
		BNRoutePlanNode eNode = null;
		switch (coType) {
		case BD09LL: {
			LogUtils.Log("导航初始化", "222222222222");
			// Both nodes take longitude first, then latitude.
			sNode = new BNRoutePlanNode(myLng, myLat, myDizhi,
					null, coType);
			LogUtils.Log("导航初始化", "3333333333333");
			// parseDouble throws if the lng or lat extra is missing or not a number.
			eNode = new BNRoutePlanNode(Double.parseDouble(lng),
					Double.parseDouble(lat), dizhi, null, coType);
			break;
		}
		default:
			;
		}
		if (sNode != null && eNode != null) {
			List<BNRoutePlanNode> list = new ArrayList<>();
			list.add(sNode);
			list.add(eNode);
			LogUtils.Log("导航初始化", "444444444444444444");
			// The outcome of route planning arrives in DemoRoutePlanListener.
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
					new DemoRoutePlanListener());
		}
	}

	/**
	 * 路线规划监听
	 */
	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

		@Override
		public void onJumpToNavigator() {
			if (mBaiduNaviCommonModule != null) {
				LogUtils.Log("导航初始化", "555555555555555");
				// The module's view replaces the activity's content, and the dialog is closed only
				// when that view is non-null.
				mBaiduNaviCommonModule.onCreate();
				// 通过getView()获取导航诱导View (诱导界面，全览界面View)
				View view = mBaiduNaviCommonModule.getView();
				LogUtils.Log("导航初始化", "666666666666666666");
				if (view != null) {
					setContentView(view);
					closeDialog();
				}
			}
		}

		@Override
		public void onRoutePlanFailed() {
			ShowUtil.showToash(BaiduMapGpsLayout.this, "算路失败,请检查是否允许定位");
			closeDialog();
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onDestroy();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onStop();
			// The location client is stopped inside the same null check as the module.
			client.stop();
		}
	}

	@Override
	public void onBackPressed() {
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onBackPressed(false);
		}

		// The activity finishes whether or not the module handled the back press.
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mBaiduNaviCommonModule != null) {
			mBaiduNaviCommonModule.onConfigurationChanged(newConfig);
		}
	}

	// 获取自己的经纬度
	private void getCity() {
		client = new LocationClient(this);
		client.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		// bd09ll matches the BD09LL node type that routeplanToNavi uses.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		// A span of 0 asks for a single fix instead of periodic updates, so initNavi normally runs
		// once.
		option.setScanSpan(0);
		client.setLocOption(option);
		client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// Each fix overwrites the stored position and starts engine initialization again.
		myDizhi = bdLocation.getAddrStr();
		myLat = bdLocation.getLatitude(); // 纬度
		myLng = bdLocation.getLongitude(); // 经度
		initNavi();
	}

	@Override
	public void onConnectHotSpotMessage(String arg0, int arg1) {
	}

	// 显示加载框
	protected void showDialog() {
		// An existing dialog is reused instead of being created again.
		if (dialog == null) {
			dialog = LoadDialog.createDialog(this, getString(R.string.loading));
			dialog.show();
		} else {
			dialog.show();
		}

	}

	// 关闭加载框
	protected void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes the next showDialog build a fresh dialog.
			dialog = null;
		}
	}
}
