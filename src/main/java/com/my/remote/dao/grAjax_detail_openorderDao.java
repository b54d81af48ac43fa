/*
 * Takes only a Context; the outcome is reported through grAjax_detail_openorderListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_openorderDao {
    void grAjax_detail_openorder(Context context, grAjax_detail_openorderListener listener);
}
