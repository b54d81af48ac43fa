package com.my.remote.dao;

import android.content.Context;

/**
 * Looks up by an mrm_cat string; the result arrives through GetCompanyListener.
 */
public interface GetCompanyDao {
    void getData(Context context,String mrm_cat,GetCompanyListener listener);
}
