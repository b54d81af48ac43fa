package com.my.remote.dao;

import android.content.Context;

public interface Quk_fabuDao {
    /**
     * type and content are both plain Strings, so swapping them still compiles.
     */
    void quk_fabu(Context context,String type, String content, Quk_fabuListener quk_fabuListener);
}
