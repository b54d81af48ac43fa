package com.my.remote.dao;

import android.content.Context;

/**
 * Both page and type are Strings; the list goes to MyEmployListener.
 */
public interface MyEmployDao {
    void getList(Context context, String page,String type, MyEmployListener listener);
}
