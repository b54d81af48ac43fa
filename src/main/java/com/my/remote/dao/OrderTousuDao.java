/*
 * tousu takes only a Context and reports through OrderTouSuListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface OrderTousuDao {
    void tousu(Context context,OrderTouSuListener listener);
}
