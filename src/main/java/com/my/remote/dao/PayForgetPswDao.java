package com.my.remote.dao;

import android.content.Context;

/**
 * The new password and the SMS code go in as Strings; the result comes through a generic StringListener.
 */
public interface PayForgetPswDao {
    void forget(Context context,String password,String code,StringListener listener);
}
