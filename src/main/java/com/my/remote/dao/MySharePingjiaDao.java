/*
 * Takes share_id, content and stars, all Strings, so the order of these three must be kept by
 * hand.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MySharePingjiaDao {
    void upPingjia(Context context,String share_id,String content,String stars,StringListener listener);
}
