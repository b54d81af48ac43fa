/*
 * Takes order_id before the Context; the outcome goes to buy_ta_pingjia_detailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface buy_ta_pingjia_detailDao {
    void buy_ta_pingjia_detail(String order_id, Context context, buy_ta_pingjia_detailListener listener);
}
