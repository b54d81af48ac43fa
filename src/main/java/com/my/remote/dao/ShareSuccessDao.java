/*
 * Runs upData with a Context only; ShareSuccessListener receives the outcome.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShareSuccessDao {
    void upData(Context context, ShareSuccessListener shareSuccessListener);
}
