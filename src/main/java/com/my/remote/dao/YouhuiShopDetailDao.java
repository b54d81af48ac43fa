/*
 * Takes only a Context; shop detail results arrive through YouhuiShopDetailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface YouhuiShopDetailDao {
    void getDetail(Context context, YouhuiShopDetailListener listener);
}
