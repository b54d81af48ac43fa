package com.my.remote.dao;

import android.content.Context;

public interface ShowPingjiaDao {
    /**
     * myRatingbar is passed as a String, not a number, before etContent.
     */
    void show(String id, Context context, String myRatingbar, String etContent, ShowPingjiaListener showPingjiaListener);
}
