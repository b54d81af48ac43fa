/*
 * Runs upPay with only a Context, reporting through the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface SharePayDao {
    void upPay(Context context, StringListener stringListener);
}
