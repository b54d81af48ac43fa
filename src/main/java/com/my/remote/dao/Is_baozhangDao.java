/*
 * Takes only a Context, and the answer arrives at Is_baozhangListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Is_baozhangDao {
    void is_baozhang(Context context,Is_baozhangListener is_baozhangListener);
}
