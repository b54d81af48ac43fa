// Stand-in for the Baidu navigation SDK's guidance module: no guidance engine; its view is a plain placeholder.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

public class BaiduNaviCommonModule {
    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        FrameLayout placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(0xFFEAE6DE);
        view = placeholder;
    }

    /** The guidance view; null before onCreate. */
    public View getView() {
        return view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }

    /** Back ends a running guidance. */
    public void onBackPressed(boolean isNeedExit) {
        if (view != null) {
            view = null;
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
