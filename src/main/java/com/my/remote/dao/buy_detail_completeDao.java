/*
 * Takes a Context and orderId; the result arrives through the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface buy_detail_completeDao {
    void buy_detail_complete(Context context, String orderId, StringListener listener);
}
