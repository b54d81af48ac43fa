/*
 * Sends order_id, content and num as strings with a Context; the outcome goes to
 * buy_share_pingjiaListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface buy_share_pingjiaDao {
    void buy_share_pingjia(Context context, String order_id, String content, String num, buy_share_pingjiaListener listener);
}
