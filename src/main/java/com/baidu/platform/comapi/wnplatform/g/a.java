/*
 * Draws turn-guide markers on a map overlay shared through one lazily created instance. The batch
 * method clears the overlay. For each point it puts x and y into a reused Bundle, maps the icon
 * code to a pair of drawable ids, and passes the Bundle to the single-point method. That method
 * renders a small two-image view into a bitmap and adds it as a marker. Points whose icon cannot
 * be rendered are skipped and no error reaches the caller, and an Activity context is required
 * because the layout inflater is taken from it.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.walknavi.f.a.c;
import com.fenlavex.R;

/**
 * 导航路口小图标
 */
public class a extends ItemizedOverlay {

    private View turnView;

    private ImageView upIcon;

    private ImageView downIcon;

    private Context context;

    /**
     * Holder idiom: the nested class is loaded, and the instance built, only on the first call to
     * b(), and class initialisation makes that creation happen once.
     */
    private static class Holder {
        static final a INSTANCE = new a();
    }

    public static a b() {
        return Holder.INSTANCE;
    }

    private a() {
        super(null, c_2.a().t().a());
    }

    /**
     * Removes every marker this overlay holds; the batch add method does the same before it adds
     * anything.
     */
    public void c() {
        removeAll();
    }

    /**
     * 加转弯引导标记
     */
    public void a(Context activity, int[] xy_x, int[] xy_y, int iconRes[]) {
        context = activity;
        // One Bundle is reused for all points; each point that reaches the single-point add has
        // all four keys overwritten first, so no value carries over from the previous point.
        Bundle bundle = new Bundle();
        removeAll();
        // xy_y and iconRes are read at the same index as xy_x, so they must be at least as long as
        // xy_x; an empty xy_x just leaves the overlay cleared.
        for (int i = 0; i < xy_x.length; i++) {
            bundle.putDouble("x", xy_x[i]);
            bundle.putDouble("y", xy_y[i]);
            // Codes at or past the number of RouteGuideKind constants are skipped and get no
            // marker; if the enum had N values, code N is dropped while N-1 maps to the last
            // constant.
            if (iconRes[i] < RouteGuideKind.values().length) {
                int[] resInt = c.a(RouteGuideKind.values()[iconRes[i]]);
                bundle.putInt("upResId", resInt[0]);
                bundle.putInt("downResId", resInt[1]);

                a(activity, bundle);
            }
        }
    }

    /**
     * 添加单条引导路口数据
     */
    public void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");

        int upRes = bundle.getInt("upResId");
        int downRes = bundle.getInt("downResId");
        GeoPoint geoPoint = new GeoPoint(y, x);

        // x is used as longitude and y as latitude, following the LatLng argument order.
        LatLng geo = new LatLng(y, x);
        MarkerOptions options = new MarkerOptions();

        BitmapDescriptor iconDes = a(context, upRes, downRes);

        // A null descriptor means rendering failed, so the point is left off the map rather than
        // added without an icon.
        if (iconDes != null) {
            options.icon(iconDes);
            options.position(geo);

            addItem(options);
        }
    }

    /**
     * 构建转弯图标描述
     */
    private BitmapDescriptor a(Context context, int upRes, int downRes) {
        // Each call inflates a fresh view and stores it and its two image views in fields, so
        // those fields always refer to the most recent marker.
        BitmapDescriptor iconDescriptor = null;
        try {
            // The cast needs an Activity; any other Context throws ClassCastException, which the
            // catch below turns into a null result.
            turnView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.walk_turn_icon, null);
            upIcon = (ImageView) turnView.findViewById(com.my.remote.R.id.turn_up);
            upIcon.setImageResource(upRes);
            downIcon = (ImageView) turnView.findViewById(com.my.remote.R.id.turn_down);
            downIcon.setImageResource(downRes);
            turnView.setDrawingCacheEnabled(true);
            // The view is never attached to a window, so it is measured with UNSPECIFIED specs to
            // get its natural size and laid out at that size before its drawing cache can hold a
            // bitmap.
            turnView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                    (0, View.MeasureSpec.UNSPECIFIED));
            turnView.layout(0, 0, turnView.getMeasuredWidth(), turnView.getMeasuredHeight());
            turnView.buildDrawingCache();
            Bitmap bitmap = turnView.getDrawingCache();
            iconDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {

        }
        // Null when any step above threw, which the caller treats as "skip this point".
        return iconDescriptor;
    }

}
