/*
 * Runs upData with only a Context; ShareApplyListener gets the outcome.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShareApplyDao {
    void upData(Context context, ShareApplyListener shareApplyListener);
}
