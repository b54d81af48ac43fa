// Stand-in for the Baidu walk/ride navigation platform state: which guidance kind is running.
package com.baidu.platform.comapi.wnplatform;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    // 0: no guidance runs here.
    private int guideType;

    public static a_2 a() {
        return INSTANCE;
    }

    public int c() {
        return guideType;
    }
}
