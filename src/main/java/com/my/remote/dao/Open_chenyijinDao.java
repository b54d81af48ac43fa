/*
 * Takes a Context and a password string, and reports to Open_chenyijinListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Open_chenyijinDao {
    void open_chenyijin(Context context,String password,Open_chenyijinListener open_chenyijinListener);
}
