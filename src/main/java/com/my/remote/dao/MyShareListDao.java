package com.my.remote.dao;

import android.content.Context;

/**
 * type and page are Strings, passed with the context and callback.
 */
public interface MyShareListDao {
    void getList(Context context,String type,String page,MyShareListListener listener);
}
