/*
 * The Context sits between uid and reason, so the String arguments are id, uid, then reason.
 */
package com.my.remote.dao;

import android.content.Context;

public interface RemoveRefundDao {
    void remove(String id, String uid, Context context,String reason, RemoveRefundListener removeRefundListener);
}
