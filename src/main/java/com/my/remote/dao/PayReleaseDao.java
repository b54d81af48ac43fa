/*
 * upData takes only a Context and reports through PayReleaseListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface PayReleaseDao {
    void upData(Context context,PayReleaseListener listener);
}
