// Stand-in for the Baidu location service: the device position comes from system properties
// (baidu.location.lat/lng/city/district/address), else from the first place of baidu-places.json.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    // A set position takes its city and district from the known place within this distance.
    private static final double NEAR_METERS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating; fixes come on the main thread until stop(). */
    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        Places.Place place;
        if (lat != null && lng != null) {
            location.latitude = Double.parseDouble(lat);
            location.longitude = Double.parseDouble(lng);
            place = Places.nearest(location.latitude, location.longitude, NEAR_METERS);
        } else if (!Places.all().isEmpty()) {
            place = Places.all().get(0);
            location.latitude = place.lat;
            location.longitude = place.lng;
        } else {
            // Nowhere to be: reported as the service failing.
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress) {
            String province = place == null ? "" : place.province;
            String city = System.getProperty("baidu.location.city", place == null ? null : place.city);
            String district = System.getProperty("baidu.location.district", place == null ? "" : place.district);
            String address = System.getProperty("baidu.location.address");
            location.city = city;
            // The full address, e.g. 安徽省合肥市庐阳区长江中路..., unless one is set.
            location.addrStr = address != null ? address
                    : place == null ? null : province + city + district + place.address;
        }
        return location;
    }
}
