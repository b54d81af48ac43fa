/*
 * Takes a Context, then phone and password; both are Strings, so swapping them still compiles.
 */
package com.my.remote.dao;

import android.content.Context;

public interface LoginDao {
    void upData(Context context,String phone, String password, LoginListener listener);
}
