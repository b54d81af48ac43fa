/*
 * Takes just a Context with no paging input, and results go to MoneyListListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MoneyListDao {
    void getData(Context context,MoneyListListener listener);
}
