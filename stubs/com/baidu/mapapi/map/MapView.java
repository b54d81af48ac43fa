// Stand-in for the Baidu map view: no renderer here; a plain placeholder that keeps what the app adds.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Children: 0 the map surface (a plain colour), 1 the logo, 2 the scale bar, 3 the zoom controls,
 * then one image per marker and the info window's view, placed by their coordinates around the
 * map's centre (Web Mercator, 256 px tiles at the map's zoom).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final View scaleControl;
    private final View zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFEAE6DE);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View logo = new View(context);
        addView(logo, new LayoutParams(dp(60), dp(20), Gravity.BOTTOM | Gravity.LEFT));
        scaleControl = new View(context);
        addView(scaleControl, new LayoutParams(dp(60), dp(8), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        zoomControls = new View(context);
        addView(zoomControls, new LayoutParams(dp(36), dp(72), Gravity.BOTTOM | Gravity.RIGHT));
        map = new BaiduMap(this);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The screen's lifecycle: with no renderer there is nothing to pause, resume or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** A marker is an image the user can tap; its tag is the Marker. */
    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.icon != null) {
            view.setImageBitmap(marker.icon.getBitmap(getContext()));
        }
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerTapped(marker);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerView(Marker marker) {
        View view = findViewWithTag(marker);
        if (view != null) {
            removeView(view);
        }
    }

    void addInfoWindowView(InfoWindow window) {
        addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Markers stand on their point (bottom centre); the info window's bottom is yOffset from it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) {
                int[] xy = toScreen(((Marker) child.getTag()).position);
                place(child, xy[0], xy[1]);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            int[] xy = toScreen(window.position);
            place(window.view, xy[0], xy[1] + window.yOffset);
        }
    }

    private static void place(View child, int centreX, int bottomY) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(centreX - w / 2, bottomY - h, centreX - w / 2 + w, bottomY);
    }

    /** Pixel position of a point in this view; the centre when the map or the point has none. */
    private int[] toScreen(com.baidu.mapapi.model.LatLng point) {
        MapStatus status = map.status;
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        if (point != null && status.target != null) {
            double worldSize = 256 * Math.pow(2, status.zoom);
            x += (int) Math.round((worldX(point.longitude) - worldX(status.target.longitude)) * worldSize);
            y += (int) Math.round((worldY(point.latitude) - worldY(status.target.latitude)) * worldSize);
        }
        return new int[]{x, y};
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
