/*
 * Pays by name with a Context, reporting through the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShopEmployPayDao {
    void pay(String name, Context context, StringListener stringListener);
}
