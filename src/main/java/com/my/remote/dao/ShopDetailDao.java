/*
 * Fetches shop detail for one id and a Context through ShopDetailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShopDetailDao {
    void getData(Context context, String id, ShopDetailListener shopDeatailListener);
}
