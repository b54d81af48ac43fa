package com.my.remote.dao;

import android.content.Context;

/**
 * action and id come before context, unlike the argument order in JieDanDao.
 */
public interface OrderCompleteDao {
    void complete(String action,String id, Context context,OrderCompleteListener listener);
}
