/*
 * Runs upDate with a Context, reporting through the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShareUpDateDao {
    void upDate(Context context, StringListener stringListener);
}
