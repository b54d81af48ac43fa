// Stand-in for the Umeng share SDK's image: a drawable resource of the app.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }
}
