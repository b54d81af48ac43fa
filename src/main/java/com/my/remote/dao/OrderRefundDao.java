/*
 * refundMoney takes only a Context and reports through OrderRefundListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface OrderRefundDao {
    void refundMoney(Context context, OrderRefundListener listener);
}
