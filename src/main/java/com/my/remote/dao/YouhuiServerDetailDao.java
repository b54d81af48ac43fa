/*
 * Fetches detail from a Context only; results go to YouhuiServerDetailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface YouhuiServerDetailDao {
    void getDetail(Context context, YouhuiServerDetailListener youhuiServerDetailListener);
}
