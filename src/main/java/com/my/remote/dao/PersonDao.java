package com.my.remote.dao;

import android.content.Context;

/**
 * The result comes through PersonListener.
 */
public interface PersonDao {
    void getData(Context context,PersonListener listener);
}
