package com.my.remote.dao;

import android.content.Context;

/**
 * type and flag both travel as strings; results go to Buy_share_listListener.
 */
public interface buy_share_listDao {
    void buy_share_list(Context context, String type, String flag, Buy_share_listListener listener);
}
