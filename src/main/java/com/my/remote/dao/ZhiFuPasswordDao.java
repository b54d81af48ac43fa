/*
 * Submits a password string; the outcome comes back through ZhiFuPasswordListener, not a return
 * value.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ZhiFuPasswordDao {
    void isTrue(Context context, String password, ZhiFuPasswordListener listener);
}
