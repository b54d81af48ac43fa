package com.my.remote.dao;

import android.content.Context;

/**
 * page and type are both Strings, passed along with the context.
 */
public interface MyNeedListDao {
    void getList(Context context,String page,String type,MyNeedListListener listener);
}
