/*
 * Takes a Context, an orderId and a type string; the outcome goes to StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_disagreeDao {

    void refuseRefund(Context context, String orderId, String type, StringListener listener);
}
