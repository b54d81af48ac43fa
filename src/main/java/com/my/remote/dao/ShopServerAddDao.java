package com.my.remote.dao;

import android.content.Context;

public interface ShopServerAddDao {
    /**
     * id comes first, then context; the outcome is text either way.
     */
    void add(String id, Context context, ShopServerAddListener shopServerAddListener);
}
