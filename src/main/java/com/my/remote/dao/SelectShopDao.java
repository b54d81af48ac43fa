/*
 * Fetches shop detail from a Context alone, answering through SelectShopListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface SelectShopDao {

    void getDetail(Context context, SelectShopListener selectShopListener);

}
