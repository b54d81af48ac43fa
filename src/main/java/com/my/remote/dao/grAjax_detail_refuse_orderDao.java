package com.my.remote.dao;

import android.content.Context;

/**
 * orderId precedes Context; num is passed as a String.
 */
public interface grAjax_detail_refuse_orderDao {
    void grAjax_detail_refuse_order(String orderId, Context context, String num, grAjax_detail_refuse_orderListener listener);
}
