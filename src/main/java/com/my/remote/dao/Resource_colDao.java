/*
 * Sends one resource_id with a Context; the result arrives at Resource_colListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Resource_colDao {
    void resource_col(Context context, String resource_id, Resource_colListener resource_colListener);
}
