/*
 * upData takes just a Context and reports through HallReleaseListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface HallReleaseDao {
    void  upData(Context context,HallReleaseListener listener);
}
