/*
 * Fetches the shop level for a Context through ShopLevelListener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShopLevelDao {
    void getLevel(Context context, ShopLevelListener shopLevelListener);
}
