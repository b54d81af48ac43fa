package com.my.remote.dao;

import android.content.Context;

/**
 * action comes before context in the argument list.
 */
public interface OrderPingjiaDao {
    void upPingjia(String action,Context context,OrderPingjiaListener listener);
}
