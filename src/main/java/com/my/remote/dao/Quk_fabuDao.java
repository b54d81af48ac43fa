package com.my.remote.dao;

import android.content.Context;

public interface Quk_fabuDao {
    /**
     * phone and content are both plain Strings, so swapping them still compiles.
     */
    void quk_fabu(Context context,String phone, String content, Quk_fabuListener quk_fabuListener);
}
