package com.my.remote.dao;

import android.content.Context;

/**
 * refund and page are Strings, passed with the context and callback.
 */
public interface MyShareListDao {
    void getList(Context context,String refund,String page,MyShareListListener listener);
}
