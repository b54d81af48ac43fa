/*
 * Takes orderId before the Context; the result or error goes to grAjax_chexiao_selectListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_chexiao_selectDao {
    void grAjax_chexiao_select(String orderId, Context context, grAjax_chexiao_selectListener listener);
}
