// Stand-in for the Baidu navigation engine: no engine here; init and route planning answer
// through their listeners on the main thread, and guidance starts nothing.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inited;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param sdcardRoot folder for the engine's files
     * @param appFolderName the app's folder under it
     * @param outerTtsPlayer an outer voice player (none here; voice is off)
     */
    public void init(Activity activity, String sdcardRoot, String appFolderName,
                     final NaviInitListener listener, Object outerTtsPlayer, Handler ttsHandler,
                     TTSPlayStateListener ttsPlayStateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                inited = true;
                listener.initSuccess();
            }
        });
    }

    /**
     * Plans a route through the nodes (start first, end last). It succeeds when the engine is
     * inited and there are at least two nodes with valid coordinates.
     */
    public void launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes, int preference,
                                boolean isGPSNav, final RoutePlanListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean valid = inited && nodes != null && nodes.size() >= 2;
                if (valid) {
                    for (BNRoutePlanNode node : nodes) {
                        valid &= Math.abs(node.latitude) <= 90 && Math.abs(node.longitude) <= 180;
                    }
                }
                if (valid) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
