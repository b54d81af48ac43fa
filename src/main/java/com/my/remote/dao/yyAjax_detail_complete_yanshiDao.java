package com.my.remote.dao;

import android.content.Context;

public interface yyAjax_detail_complete_yanshiDao {
    /**
     * items is a single String; orderId precedes Context.
     */
    void yyAjax_detail_complete_yanshi(String orderId, Context context, String items, yyAjax_detail_complete_yanshiListener listener);
}
