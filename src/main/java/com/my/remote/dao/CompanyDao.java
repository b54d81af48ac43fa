/*
 * Declares one call that takes a Context, with its outcome reported through CompanyListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CompanyDao {
    void upData(Context mainActivity, CompanyListener companyListener);
}
