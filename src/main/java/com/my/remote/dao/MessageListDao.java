package com.my.remote.dao;

import android.content.Context;

/**
 * page and tag are both passed as Strings, not numbers.
 */
public interface MessageListDao {
    void getData(Context context,String page,String tag,StringListener listener);
}
