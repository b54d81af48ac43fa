/*
 * Sends one id with a Context; ShopColListener receives a message and an int type.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShopColDao {
    void upData(Context context, String id, ShopColListener shopColListener);
}
