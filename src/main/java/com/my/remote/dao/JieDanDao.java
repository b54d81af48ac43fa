package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is id first, then context, then content.
 */
public interface JieDanDao {
    void upData(String id, Context context, String content,JieDanListener listener);
}
