package com.my.remote.dao;

import android.content.Context;

/**
 * id and type travel as strings; results go to ShowPingjiaListener.
 */
public interface grAjax_detail_pingjiaDao {
    //订单评价详情
    void show(String action, Context context, String id, String type, ShowPingjiaListener listener);
}
