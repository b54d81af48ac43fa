package com.my.remote.dao;

import android.content.Context;

public interface ShopServerAddDao {
    /**
     * action comes first, then context; the outcome is text either way.
     */
    void add(String action, Context context, ShopServerAddListener shopServerAddListener);
}
