// Stand-in for the Baidu map SDK's item overlay: a group of markers added to and removed from one map together.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {
    private final MapView mapView;
    private final List<OverlayOptions> items = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    /**
     * @param defaultMarker icon for items without one (unused: every item brings its icon)
     * @param mapView the map the items are shown on; without one they are only kept
     */
    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(OverlayOptions item) {
        items.add(item);
        if (mapView != null) {
            markers.add(mapView.getMap().addOverlay(item));
        }
    }

    public void removeAll() {
        for (Marker marker : markers) {
            mapView.getMap().removeMarker(marker);
        }
        markers.clear();
        items.clear();
    }
}
