package com.my.remote.dao;

import android.content.Context;

public interface Update_phoneDao {
    /**
     * The Context parameter is named activity; tel and the SMS code are the values sent.
     */
    void updatePhone(Context activity,String tel, String code, Update_phoneListener update_phoneListener);
}
