package com.my.remote.dao;

import android.content.Context;

/**
 * order_no comes before context in the argument list.
 */
public interface OrderPingjiaDao {
    void upPingjia(String order_no,Context context,OrderPingjiaListener listener);
}
