/*
 * Sends one id with a Context; ShareZanListener gets the text outcome.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShareZanDao {
    void upData(Context ctx, String id, ShareZanListener shareZanListener);
}
