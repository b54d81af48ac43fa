// Stand-in for the Baidu walk navigation engine's entry point: holds the map view that walk guidance draws on.
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final MapHolder mapHolder = new MapHolder();

    public static c_2 a() {
        return INSTANCE;
    }

    public MapHolder t() {
        return mapHolder;
    }

    /** The guidance map. No walk guidance runs here, so it holds no map view. */
    public static class MapHolder {
        private MapView mapView;

        public MapView a() {
            return mapView;
        }
    }
}
