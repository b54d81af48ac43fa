/*
 * Asks the isZan state of one id with a Context, answered through ShareIsZanListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ShareIsZanDao {
    void getData(Context context, String id, ShareIsZanListener shareIsZanListener);
}
