/*
 * Takes a Context and a password string, and reports to Open_baozhangListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Open_baozhangDao {
    void open_baozhang(Context context,String password,Open_baozhangListener open_baozhangListener);
}
