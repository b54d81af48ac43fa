/*
 * Submits aliPayStr with a Context; the outcome comes back through ZhifubaoListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ZhifubaoDao {
    void zhifubao(Context context, String aliPayStr, ZhifubaoListener listener);
}
