/*
 * Runs upData with only a Context, reporting through the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface StringDao {
    void upData(Context context, StringListener stringListener);
}
