package com.my.remote.dao;

import android.content.Context;

/**
 * order_no and is_shangmen come before context, unlike the argument order in JieDanDao.
 */
public interface OrderCompleteDao {
    void complete(String order_no,String is_shangmen, Context context,OrderCompleteListener listener);
}
