package com.my.remote.dao;

import android.content.Context;

/**
 * id precedes Context; content follows it.
 */
public interface grAjax_detail_refuse_orderDao {
    void grAjax_detail_refuse_order(String id, Context context, String content, grAjax_detail_refuse_orderListener listener);
}
