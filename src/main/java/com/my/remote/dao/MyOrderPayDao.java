/*
 * payData takes only a Context and reports through MyOrderPayListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MyOrderPayDao {
    void payData(Context context, MyOrderPayListener listener);
}
