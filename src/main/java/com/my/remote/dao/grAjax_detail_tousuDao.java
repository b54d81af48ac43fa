/*
 * Takes only a Context; the outcome is reported through grAjax_detail_tousuListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_tousuDao {
    void grAjax_detail_tousu(Context context, grAjax_detail_tousuListener listener);
}
