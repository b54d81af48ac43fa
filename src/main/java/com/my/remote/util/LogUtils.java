package com.my.remote.util;

import android.util.Log;

/**
 * Debug logging: Log for app events, LogURL for request addresses and parameters.
 */
public class LogUtils {
    private static final String TAG = "56yidi";

    public static void Log(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void LogURL(String tag, String url) {
        Log.i(TAG, tag + ": " + url);
    }
}
