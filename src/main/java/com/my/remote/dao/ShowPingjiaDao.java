package com.my.remote.dao;

import android.content.Context;

public interface ShowPingjiaDao {
    /**
     * action, id and type are all passed as Strings.
     */
    void show(String action, Context context, String id, String type, ShowPingjiaListener listener);
}
