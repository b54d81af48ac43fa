/*
 * Fetches a BaoZhang value for a Context, answered through SelectBaoZhangListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface SelectBaoZhangDao {
    void getBaoZhang(Context context, SelectBaoZhangListener selectBaoZhangListener);
}
