// Stand-in for the Baidu walk navigation's crossing icons: the up/down icon resources of a turn kind.
package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

public class c {

    /** {upResId, downResId}; this stand-in carries no icon resources, so both are 0 (no image). */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{0, 0};
    }
}
