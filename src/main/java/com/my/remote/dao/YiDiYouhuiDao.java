/*
 * Fetches Youhui data for a Context through YiDiYouhuiListener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface YiDiYouhuiDao {
    void getYouhui(Context context, YiDiYouhuiListener yiDiYouhuiListener);
}
