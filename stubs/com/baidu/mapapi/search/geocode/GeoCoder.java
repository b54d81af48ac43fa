// Stand-in for the Baidu geocoding service: names a point after the nearest place of baidu-places.json.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    // Farther than this from every known place, a point has no address here.
    private static final double MAX_METERS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The answer comes on the main thread, to the listener set at that time. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                Places.Place place = point == null ? null
                        : Places.nearest(point.latitude, point.longitude, MAX_METERS);
                ReverseGeoCodeResult result;
                if (place == null) {
                    result = new ReverseGeoCodeResult(null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                    detail.city = place.city;
                    detail.district = place.district;
                    result = new ReverseGeoCodeResult(detail);
                    result.address = place.province + place.city + place.district + place.address;
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
