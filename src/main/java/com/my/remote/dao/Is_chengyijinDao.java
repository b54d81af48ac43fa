/*
 * Takes only a Context, and the outcome arrives at Is_chengyijinListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Is_chengyijinDao {
    void is_chengyijin(Context context,Is_chengyijinListener is_chengyijinListener);
}
