package com.my.remote.dao;

import android.content.Context;

/**
 * The Context parameter is spelled conntext; the result comes through PersonListener.
 */
public interface PersonDao {
    void getData(Context conntext,PersonListener listener);
}
