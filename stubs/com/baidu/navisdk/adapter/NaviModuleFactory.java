// Stand-in for the Baidu navigation SDK's module factory.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {
    private static final NaviModuleFactory INSTANCE = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return INSTANCE;
    }

    /**
     * Unlike the SDK, moduleName and moduleType are ignored here.
     */
    public BaiduNaviCommonModule getNaviCommonModule(int moduleName, Activity activity, int moduleType,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
