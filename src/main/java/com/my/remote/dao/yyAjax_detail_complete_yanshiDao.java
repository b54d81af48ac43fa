package com.my.remote.dao;

import android.content.Context;

public interface yyAjax_detail_complete_yanshiDao {
    /**
     * id is a single String; action precedes Context.
     */
    void yyAjax_detail_complete_yanshi(String action, Context context, String id, yyAjax_detail_complete_yanshiListener listener);
}
