// Stand-in for the Baidu place search service: looks in the places of baidu-places.json.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places of the option's city whose name or address contains the keyword, up to the page
     * capacity. The answer comes on the main thread, to the listener set at that time.
     */
    public void searchInCity(PoiCitySearchOption option) {
        final String keyword = option.keyword == null ? "" : option.keyword.trim();
        final String city = option.city;
        final int capacity = option.pageCapacity;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                List<PoiInfo> found = new ArrayList<>();
                if (!keyword.isEmpty()) {
                    // Unlike the Baidu SDK, which asks its online search service, this stub
                    // matches the keyword as a plain substring of each name or address in the
                    // local place list.
                    for (Places.Place p : Places.all()) {
                        if (found.size() < capacity && Places.sameCity(p.city, city)
                                && (p.name.contains(keyword) || p.address.contains(keyword))) {
                            PoiInfo info = new PoiInfo();
                            info.name = p.name;
                            info.address = p.address;
                            info.city = p.city;
                            info.location = new LatLng(p.lat, p.lng);
                            found.add(info);
                        }
                    }
                }
                PoiResult result = new PoiResult(found.isEmpty() ? null : found);
                if (found.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                listener.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
