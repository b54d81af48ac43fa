package com.my.remote.dao;

import android.content.Context;

/**
 * page and type both travel as strings; results go to Buy_share_listListener.
 */
public interface buy_share_listDao {
    void buy_share_list(Context context, String page, String type, Buy_share_listListener listener);
}
