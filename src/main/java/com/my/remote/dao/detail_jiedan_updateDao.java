package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is orderId, Context, num; num is passed as a String.
 */
public interface detail_jiedan_updateDao {
    void detail_jiedan_update(String orderId, Context context, String num, detail_jiedan_updateListener listener);
}
