package com.my.remote.dao;

import android.content.Context;

/**
 * The Context parameter is named contexts; type is a String.
 */
public interface My_storeDao {
    void mystore(Context contexts,String type,My_storeLinstener my_storeLinstener);
}
