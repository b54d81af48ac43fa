package com.my.remote.dao;

import android.content.Context;

/**
 * Argument order is id, Context, content.
 */
public interface detail_jiedan_updateDao {
    void detail_jiedan_update(String id, Context context, String content, detail_jiedan_updateListener listener);
}
