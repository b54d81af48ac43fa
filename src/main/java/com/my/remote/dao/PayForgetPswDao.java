package com.my.remote.dao;

import android.content.Context;

/**
 * code goes in as a String; the result comes through a generic StringListener.
 */
public interface PayForgetPswDao {
    void forget(Context context,String code,StringListener listener);
}
