/*
 * Adds a resource using only a Context; the outcome goes to Resource_addListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Resource_addDao {
    void resource_add(Context context,Resource_addListener resource_addListener);
}
