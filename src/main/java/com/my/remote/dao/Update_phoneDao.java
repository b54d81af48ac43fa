package com.my.remote.dao;

import android.content.Context;

public interface Update_phoneDao {
    /**
     * The Context parameter is named activity; tel is the only value sent.
     */
    void updatePhone(Context activity,String tel, Update_phoneListener update_phoneListener);
}
