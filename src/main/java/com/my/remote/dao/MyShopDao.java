/*
 * upData takes only a Context and reports through MyShopListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MyShopDao {
    void upData(Context context,MyShopListener listener);
}
