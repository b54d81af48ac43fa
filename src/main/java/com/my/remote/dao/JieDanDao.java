package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is order_no first, then context, then is_shangmen.
 */
public interface JieDanDao {
    void upData(String order_no, Context context, String is_shangmen,JieDanListener listener);
}
