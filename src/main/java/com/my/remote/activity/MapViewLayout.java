/*
 * Turns a MapView into a fixed preview of one location. It places a marker and an address label at
 * the given coordinates, zooms in, and disables all gestures. Once the map has loaded and a
 * further 2000 ms have passed, it snapshots the map into map_img. When a listener is given, it
 * then adds a GPS button to map_show that calls listener.onGps. If either coordinate is empty,
 * map_show is hidden and the map is left alone.
 */
package com.my.remote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.my.remote.R;

public class MapViewLayout {
    public static void getMapView(final Context context, MapView mMapView, String dizhi, String lat,
                                  final String lng, final ImageView map_img, final RelativeLayout map_show,
                                  final OnGpsClickListener listener) {
        // Both lat and lng must be non-empty text. Otherwise the whole map_show container is set
        // to GONE.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            mMapView.showScaleControl(false);// 设置比例尺是否可见
            mMapView.showZoomControls(false);// 设置缩放控件是否可见
            mMapView.removeViewAt(1);//去掉百度商标
            final BaiduMap mBaiduMap = mMapView.getMap();
            mBaiduMap.setMapType(1);
            // Double.parseDouble throws NumberFormatException if either coordinate is not numeric
            // text.
            LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.dizhi_icon);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);
            //创建InfoWindow展示的view
            TextView text = new TextView(context);
            // Shows the text after the first "~": "A~B" becomes "B". With no "~", indexOf returns
            // -1, so substring(0) shows the whole string.
            text.setText(dizhi.substring(dizhi.indexOf("~") + 1, dizhi.length()));
            text.setBackgroundResource(R.drawable.round_translate);
            text.setTextColor(Color.WHITE);

            text.setTextSize(12);
            //定义用于显示该InfoWindow的坐标点
            LatLng pt  = point;
            // The last argument is the vertical offset of the window from the marker point.
            InfoWindow mInfoWindow = new InfoWindow(text, pt, -100);
//使InfoWindow生效
            mBaiduMap.showInfoWindow(mInfoWindow);
            // Centres the map on the point at zoom level 14, animated.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 14);
            mBaiduMap.animateMapStatus(msu);
            UiSettings uiSettings = mBaiduMap.getUiSettings();
            uiSettings.setAllGesturesEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setOverlookingGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            // The snapshot is only taken after the map reports it has loaded, and then only after
            // a further 2000 ms delay.
            mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(Bitmap bitmap) {
                                    // The captured bitmap replaces the image in map_img. The GPS
                                    // button is added only after this, and only when a listener
                                    // was passed.
                                    map_img.setImageBitmap(bitmap);
                                    if (listener != null) {
                                        addGspView(context, map_show, listener);
                                    }
                                }
                            });
                        }
                    }, 2000);
                }
            });
        } else {
            map_show.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the GPS icon to the bottom-right corner of map_show, 10 pixels in from the right and
     * bottom edges. Each call adds another icon.
     */
    private static void addGspView(Context context, RelativeLayout map_show, final OnGpsClickListener listener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.gps_icon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 10);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        map_show.addView(imageView, layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because addGspView is a separate entry point that does not
                // rely on the caller's check.
                if (listener != null) {
                    listener.onGps();
                }
            }
        });
    }

    /**
     * Callback for taps on the GPS icon added by addGspView.
     */
    public interface OnGpsClickListener {
        void onGps();
    }
}
