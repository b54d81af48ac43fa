/*
 * Takes a Context and plan_id; the outcome is reported through grAjax_detail_deleteListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_deleteDao {
    //删除方案
    void grAjax_detail_delete(Context context, String plan_id, grAjax_detail_deleteListener listener);
}
