// Stand-in for the Baidu walk/ride navigation platform's debug log.
package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

public class a {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
