// Stand-in for the Baidu navigation SDK's guidance manager: only its listener type is used.
package com.baidu.navisdk.adapter;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }
}
