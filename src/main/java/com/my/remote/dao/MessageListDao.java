package com.my.remote.dao;

import android.content.Context;

/**
 * msg_type and limit are both passed as Strings, not numbers.
 */
public interface MessageListDao {
    void getData(Context context,String msg_type,String limit,StringListener listener);
}
