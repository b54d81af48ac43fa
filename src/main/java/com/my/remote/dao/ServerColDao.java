/*
 * Sends one id with a Context; ServerColListener receives a message and int type.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ServerColDao {
    void upData(Context context, String id, ServerColListener serverColListener);
}
