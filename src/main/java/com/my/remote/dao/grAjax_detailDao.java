/*
 * Takes a Context and orderId; detail results arrive through grAjax_detailListenr.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detailDao {
    void grAjax_detail(Context context, String orderId, grAjax_detailListenr listener);
}
