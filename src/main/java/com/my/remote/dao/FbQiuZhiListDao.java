package com.my.remote.dao;

import android.content.Context;

/**
 * page is passed as a String, not an int; results go to listener.
 */
public interface FbQiuZhiListDao {
    void getdata(Context context, String page,FbQiuZhiListListener listener);
}
