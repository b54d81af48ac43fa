package com.my.remote.dao;

import android.content.Context;

/**
 * Results for one page arrive through the listener, not a return value.
 */
public interface YouhuiServerListDao {
    void getList(String page, Context context, YouhuiServerListListener listener);
}
