/*
 * Draws numbered waypoint markers on a map overlay kept as one lazily built instance. The batch
 * method clears the overlay. For each point it fills a reused Bundle with x, y and index and
 * passes it to the single-point method. That method logs the point, renders a small text-and-image
 * view into a bitmap and adds a marker at that position. The label shows the index only when a
 * shared mode value equals 2, otherwise a fixed character; failed renders are dropped silently.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.fenlavex.R;

public class b extends ItemizedOverlay {
    private TextView indexText;

    private ImageView markerImage;

    private View markerView;

    private Context context;

    private b() {
        super(null, c_2.a().t().a());
    }

    private static class Holder {
        static final b INSTANCE = new b();
    }

    public static b b() {
        return Holder.INSTANCE;
    }

    /**
     * 加入多个编号item
     *
     * @param indexes            序号列表
     */
    public void a(Context activity, int[] locationReferencesX,
            int[] locationReferencesY, int[] indexes) {
        context = activity;
        Bundle bundle = new Bundle();
        removeAll();
        // The y and index arrays are read by position, so they must be at least as long as the x
        // array; an empty x array just leaves the overlay cleared.
        for (int i = 0; i < locationReferencesX.length; i++) {
                bundle.putDouble("x", locationReferencesX[i]);
                bundle.putDouble("y", locationReferencesY[i]);
                bundle.putInt("index", indexes[i]);
                a(activity, bundle);
        }
    }

    /**
     * 添加单个带索引的Item项
     */

    private void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int index = bundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + index);
        GeoPoint geoPoint = new GeoPoint(y,x);
        // x is longitude and y latitude, as the log text above labels them.
        LatLng geo = new LatLng(y, x);
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor markerDescriptor = a(context, index);
        // Null means the marker view could not be rendered, so no item is added for this point.
        if (markerDescriptor != null) {
            options.icon(markerDescriptor);
            options.position(geo);
            addItem(options);
        }
    }

    private BitmapDescriptor a(Context context, int index) {
        BitmapDescriptor iconDescriptor = null;
        try {
            // Each call inflates a new view and replaces the stored field references; the cast
            // fails for a non-Activity context, and the catch turns that into a null return.
            markerView = ((Activity) context).getLayoutInflater().inflate(R.layout.walk_index_marker, null);
            indexText = (TextView) markerView.findViewById(com.my.remote.R.id.marker_index);
            markerImage = (ImageView) markerView.findViewById(com.my.remote.R.id.marker_image);
            // Example: index 3 is labelled "3" when the value is 2; with any other value every
            // marker shows the same fixed character whatever its index.
            if (a_2.a().c() == 2) {
                indexText.setText("" + index);
            } else {
                indexText.setText("途");
            }
            markerView.setDrawingCacheEnabled(true);
            // Measuring with UNSPECIFIED lets the detached view take its natural size, and layout
            // at that size must come before buildDrawingCache, or the view has zero size and no
            // bitmap to capture.
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();

            iconDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        // Null when any step above threw.
        return iconDescriptor;
    }

}
