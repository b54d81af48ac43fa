/*
 * Takes orderId before the Context; the outcome goes to grAjax_detail_telltaskListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_telltaskDao {
    void grAjax_detail_telltask(String orderId, Context context, grAjax_detail_telltaskListener listener);
}
