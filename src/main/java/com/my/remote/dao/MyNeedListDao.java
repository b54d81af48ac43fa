package com.my.remote.dao;

import android.content.Context;

/**
 * key_word and page are both Strings, passed along with the context.
 */
public interface MyNeedListDao {
    void getList(Context context,String key_word,String page,MyNeedListListener listener);
}
