/*
 * Shows a Baidu map that first centres on the device's location, asks the server for members near
 * whatever point the map settles on, and draws each one as a labelled marker. Tapping a marker
 * opens LoveApplyActivity with that member's data. Location fixes and every finished pan or zoom
 * set cenpt and call getPerson, and a request counter drops replies that arrive after a newer
 * query has started. Each edit of the text field runs a POI search in one fixed city. The results
 * go into nearList and the handler shows them in a list; picking an entry moves the map, which
 * starts a new member query. The type picker changes the type value sent with each query.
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
import com.my.remote.love.bean.FindPersonMapBean;
import com.my.remote.love.bean.PersonMapListBean;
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

public class FindPersonMapActivity extends BaseActivityWhite implements BaiduMap.OnMapStatusChangeListener, BDLocationListener, LayoutUtils.SelectLoveListener {
    private Context context = this;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * One Intent is reused for every navigation: setClass only changes the target, so extras added
     * for a marker tap stay on it.
     */
    private Intent intent;

    /**
     * Only the first usable fix moves the camera; later fixes only update the location dot and the
     * query centre.
     */
    private boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * cenpt is the centre of the member query and stays null until the first fix or the first
     * finished map change, which is why getSelect checks it.
     */
    private LatLng cenpt, locationLatLng;
    private double lat, lng;
    private PoiSearch mPoiSearch;
    @ViewInject(R.id.city_edittext)
    private EditText cityEditText;
    @ViewInject(R.id.city_list)
    private ListView cityListView;
    private BaiduMapAddressAdapter poiAdapter;
    @ViewInject(R.id.down)
    private LinearLayout down;
    @ViewInject(R.id.love_type)
    private TextView loveTextView;
    private String type = "0";
    /**
     * Incremented by each getPerson call; every callback compares its own captured number with
     * this to discard stale replies.
     */
    private int personRequest;
    /**
     * The POI search callback, the text watcher and the handler's adapter and item listener all
     * share this one list.
     */
    private List<PoiInfo> nearList = new ArrayList<PoiInfo>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_person_map);
        ViewUtils.inject(this);
        TitleUtil.initTitleWhite(this, "找成员关爱老人", R.drawable.back_gray, "联系记录");
        // This must run before the marker listener is set, because it assigns mBaiduMap.
        setLocation();
        intent = new Intent();
        // Creates mPoiSearch, which searchNeayBy and onDestroy rely on.
        searchInputText();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // The only markers added are those from setPersonMap, and each carries its bean
                // under "info".
                FindPersonMapBean info = (FindPersonMapBean) marker.getExtraInfo().get("info");
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                intent.setClass(FindPersonMapActivity.this, LoveApplyActivity.class);
                intent.putExtra("bean", bundle);
                startActivity(intent);
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * xUtils binds these three view ids to this method through the annotation.
     */
    @OnClick({R.id.title_right, R.id.love_type, R.id.city_button})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                intent.setClass(this, FindPersonLCareOldMan.class);
                startActivity(intent);
                break;
            case R.id.love_type:
                LayoutUtils.showLoveType(context, down, this);
                break;
            case R.id.city_button:
                // The search button reruns the POI search with whatever text is in the field.
                nearList.clear();
                searchNeayBy();
                break;
        }
    }

    private void searchInputText() {
        mPoiSearch = PoiSearch.newInstance();
        cityEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is empty, the list is cleared and message 0 is posted, so the
                // list view is rebuilt with no rows.
                if (!ShowUtil.isEmpty(cityEditText)) {
                    // Each answer replaces the list contents, and the list is also emptied before
                    // each new search.
                    nearList.clear();
                    searchNeayBy();
                } else {
                    nearList.clear();
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Searches the field's text as a keyword within a fixed city, asking for up to 1000 results
     * per page; results arrive asynchronously in the listener.
     */
    private void searchNeayBy() {
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.keyword(ShowUtil.getText(cityEditText));
        option.city("合肥");
        option.pageCapacity(1000);
        mPoiSearch.searchInCity(option);
        // Each call installs a new listener, replacing the one from the previous search.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result is ignored. A result with no POIs shows a toast and leaves the
                // list as it was.
                if (poiResult != null) {
                    closeDialog();
                    if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                        nearList.clear();
                        nearList.addAll(poiResult.getAllPoi());
                        Message msg = new Message();
                        msg.what = 0;
                        // Message 0 makes the handler rebuild the adapter over the refilled
                        // nearList.
                        handler.sendMessage(msg);
                    } else {
                        ShowUtil.showToash(FindPersonMapActivity.this, "请选择有标志建筑物在进行匹配");
                    }
                }
            }

            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });
    }

    // Shows the POI search results in the list
    private Handler handler = new Handler() {
        // Each message 0 builds a fresh adapter over nearList and attaches a new item listener;
        // other message codes are ignored.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                poiAdapter = new BaiduMapAddressAdapter(FindPersonMapActivity.this, nearList, R.layout.baidumap_address_item);
                cityListView.setAdapter(poiAdapter);
                cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions index nearList, the same list the adapter displays.
                        lat = nearList.get(position).location.latitude;
                        lng = nearList.get(position).location.longitude;
                        // Clearing the text fires onTextChanged with an empty field, which empties
                        // the list and posts another message 0.
                        cityEditText.setText("");
                        // When the animation ends, onMapStatusChangeFinish queries members around
                        // the chosen place.
                        moveSearch(lat, lng);
                    }
                });
            }
        }
    };

    /**
     * Requires cenpt to be non-null, because its latitude and longitude are read unconditionally.
     */
    private void getPerson() {
        // Old markers disappear at once instead of staying on screen while the request is pending.
        mBaiduMap.clear();
        // For example, if requests 3 and 4 are both in flight and 3 replies last, 3 no longer
        // equals personRequest (4), so that reply is dropped.
        final int request = ++personRequest;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("action", "sch_link_mem");
        hashMap.put("lat", cenpt.latitude + "");
        hashMap.put("lng", cenpt.longitude + "");
        hashMap.put("mra_bh", Config.getUserID(context));
        hashMap.put("type", type);
        NetCall.getInstance(context).get(hashMap, new UIReFlashHandle(new MyDataListener<PersonMapListBean>() {
            public void onSuccess(PersonMapListBean t) {
                if (request != personRequest) {
                    return;
                }
                // Clearing again means only this reply's markers remain, even if overlays were
                // added while the request was running.
                mBaiduMap.clear();
                setPersonMap(t.getList());
            }

            // On failure or a network error, the map stays without markers.
            public void onFailed(String msg) {

            }

            public void onErrorNet(String msg) {

            }


        }, PersonMapListBean.class));
    }

    /**
     * Each bean's lat and lng strings are parsed as doubles, so a non-numeric value throws
     * NumberFormatException; an empty list adds nothing.
     */
    protected void setPersonMap(List<FindPersonMapBean> list) {
        for (int i = 0; i < list.size(); i++) {
            LatLng point = new LatLng(Double.parseDouble(list.get(i).getLat()), Double.parseDouble(list.get(i).getLng()));
            View view = LayoutInflater.from(context).inflate(R.layout.baidu_map_marker, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(list.get(i).getMra_nc());
            // The inflated marker layout with the nickname is rendered to a bitmap, which becomes
            // the marker's icon.
            BitmapDescriptor bitmapb = BitmapDescriptorFactory.fromBitmap(MapViewUtils.getViewBitmap(view));
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmapb);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", list.get(i));
            // The marker click listener in onCreate reads this bundle back under the same "info"
            // key.
            marker.setExtraInfo(bundle);
        }
    }

    // 搜索到后跳转
    private void moveSearch(double lat, double lng) {
        // Zero counts as a missing coordinate: if either value is exactly 0, the message is shown
        // and the map does not move.
        if (lat != 0 && lng != 0) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng),
                    14.0f);
            mBaiduMap.animateMapStatus(msu);
        } else {
            ShowUtil.show(this, "请选择有标志建筑物在进行匹配");
        }
    }

    private void setLocation() {
        mMapView = (MapView) findViewById(R.id.map_view);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 18; the first usable fix then animates to zoom 14.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // Registering here means every finished camera change, including animations, triggers a
        // member query.
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode,
                        true,
                        BitmapDescriptorFactory.fromResource(R.drawable.location)));
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates match the coordinate system the map uses.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // A span of 0 asks the SDK for one fix rather than periodic ones.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void onMapStatusChange(MapStatus arg0) {

    }

    /**
     * This also runs after programmatic moves, such as the first-fix animation and moveSearch.
     */
    public void onMapStatusChangeFinish(MapStatus status) {
        cenpt = status.target;
        getPerson();
    }

    public void onMapStatusChangeStart(MapStatus status) {
        // Markers are removed as soon as the map starts moving, so they are not shown at a
        // position that no longer matches the query centre.
        mBaiduMap.clear();
    }

    public void onConnectHotSpotMessage(String arg0, int arg1) {

    }

    public void onReceiveLocation(BDLocation location) {
        if (location == null || mBaiduMap == null) {
            return;
        }
        // A server error shows the permission hint; its type is not among the accepted ones below,
        // so the method then returns.
        if (location.getLocType() == BDLocation.TypeServerError) {
            ShowUtil.showToash(this, "请在 设置-权限管理-56异地 中设置允许定位");
        }
        int locType = location.getLocType();
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation) {
            return;
        }
        // Accuracy is set to 0 instead of the fix's radius, while direction and position come from
        // the fix.
        MyLocationData locData = new MyLocationData.Builder().accuracy(0)
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
                    location.getLatitude(), location.getLongitude()), 14.0f);
            mBaiduMap.animateMapStatus(msu);
        }
        locationLatLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        // Every accepted fix resets the query centre to the device, even if the user has panned
        // elsewhere.
        cenpt = locationLatLng;
        // On the first fix, this query runs and another follows when the camera animation
        // finishes.
        getPerson();
    }

    /**
     * Called back by LayoutUtils.showLoveType. The chosen number is stored as a string and sent as
     * the type parameter; no query runs until a centre is known.
     */
    public void getSelect(int type, String typename) {
        this.type = type + "";
        loveTextView.setText(typename);
        if (cenpt != null) {
            getPerson();
        }
    }

    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    protected void onDestroy() {
        // Stops location updates before disabling the location layer, then releases the POI search
        // and the map view before super.onDestroy.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mPoiSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
