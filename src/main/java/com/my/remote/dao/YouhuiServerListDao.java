package com.my.remote.dao;

import android.content.Context;

/**
 * Results for one shop_id arrive through the listener, not a return value.
 */
public interface YouhuiServerListDao {
    void getList(String shop_id, Context context, YouhuiServerListListener listener);
}
