/*
 * Fetches detail for one id and a Context through ServerDetailListener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ServerDetailDao {
    void getData(Context context, String id, ServerDetailListener serverDetailListener);
}
