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

/**
 * Overlay of numbered or labelled point markers, shared as a single instance.
 */
public class b extends ItemizedOverlay {
    private TextView c;

    private ImageView d;

    private View b_3;

    private Context e;

    private b() {
        super(null, c_2.a().t().a());
    }

    /**
     * The holder class creates the instance on the first call to b().
     */
    private static class a {
        static final b a = new b();
    }

    public static b b() {
        return b.a.a;
    }

    /**
     * 加入多个编号item
     *
     * @param indexes            序号列表
     */
    public void a(Context activity, int[] locationReferencesX,
            int[] locationReferencesY, int[] indexes) {
        e = activity;
        Bundle bundle = new Bundle();
        removeAll();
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
        // y is latitude and x is longitude.
        LatLng geo = new LatLng(y, x);
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor markerDescriptor = a(context, index);
        // When the label view cannot be built the point gets no marker.
        if (markerDescriptor != null) {
            options.icon(markerDescriptor);
            options.position(geo);
            addItem(options);
        }
    }

    private BitmapDescriptor a(Context context, int index) {
        BitmapDescriptor iconDescriptor = null;
        try {
            // The context must be an Activity. Any failure here is caught and gives a null
            // descriptor.
            b_3 = ((Activity) context).getLayoutInflater().inflate(R.attr.actionBarTabStyle, null);
            c = (TextView) b_3.findViewById(com.my.remote.R.drawable.alipay_img_01);
            d = (ImageView) b_3.findViewById(com.my.remote.R.drawable.alipay_img);
            // Only when a_2.a().c() is 2 does the marker show its index. In every other case it
            // shows the fixed character "途".
            if (a_2.a().c() == 2) {
                c.setText("" + index);
            } else {
                c.setText("途");
            }
            // Measure and then layout give the view its size before the drawing cache is taken.
            b_3.setDrawingCacheEnabled(true);
            b_3.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            b_3.layout(0, 0, b_3.getMeasuredWidth(), b_3.getMeasuredHeight());
            b_3.buildDrawingCache();
            Bitmap bitmap = b_3.getDrawingCache();

            iconDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        return iconDescriptor;
    }

}
