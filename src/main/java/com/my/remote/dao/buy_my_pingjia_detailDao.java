/*
 * Takes a Context and orderId; the outcome is reported through buy_my_pingjia_detailListener
 * callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface buy_my_pingjia_detailDao {
    void show(Context context, String orderId, buy_my_pingjia_detailListener listener);
}
