package com.my.remote.dao;

import android.content.Context;

/**
 * The listener parameter is spelled listner; the method takes context, page and the callback.
 */
public interface MyHallDao {
    void getData(Context context, String page,MyHallListener listner);
}
