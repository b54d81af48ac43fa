package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is type before page, and both are Strings.
 */
public interface MyYuyueDao {
    void getData(Context context,String type,String page,MyYuyueListener listener);
}
