/*
 * Requests detail for one id with a Context, answering through Resource_detailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Resource_detailDao {
    void resource_detail(Context context, String id, Resource_detailListener resource_detailListener);
}
