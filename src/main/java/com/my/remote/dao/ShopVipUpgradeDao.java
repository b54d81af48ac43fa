/*
 * Runs shopvipupgrade with a Context; ShopVIPUListener receives the outcome.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShopVipUpgradeDao {
    void shopvipupgrade(Context context, ShopVIPUListener shopVIPUListener);
}
