package com.my.remote.dao;

import android.content.Context;

/**
 * Both id and page are Strings; the list goes to MyEmployListener.
 */
public interface MyEmployDao {
    void getList(Context context, String id,String page, MyEmployListener listener);
}
