package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is page before id, and both are Strings.
 */
public interface MyYuyueDao {
    void getData(Context context,String page,String id,MyYuyueListener listener);
}
