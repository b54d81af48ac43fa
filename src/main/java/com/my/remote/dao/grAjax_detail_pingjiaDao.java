package com.my.remote.dao;

import android.content.Context;

/**
 * content and score travel as strings; results go to ShowPingjiaListener.
 */
public interface grAjax_detail_pingjiaDao {
    //订单评价详情
    void show(String orderId, Context context, String content, String score, ShowPingjiaListener listener);
}
