/*
 * Checks with a Context; YanZhengZhiYingListener answers through have, no or error.
 */
package com.my.remote.dao;

import android.content.Context;

public interface YanZhengZhiYingDao {
    void getHave(Context context, YanZhengZhiYingListener yanZhengZhiYingListener);
}
