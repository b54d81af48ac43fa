package com.my.remote.dao;

import android.content.Context;

/**
 * page is a String.
 */
public interface My_storeDao {
    void mystore(Context context,String page,My_storeLinstener listener);
}
