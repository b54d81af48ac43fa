package com.my.remote.dao;

import android.content.Context;

/**
 * Looks up by an id string; the result arrives through GetCompanyListener.
 */
public interface GetCompanyDao {
    void getData(Context context,String id,GetCompanyListener listener);
}
