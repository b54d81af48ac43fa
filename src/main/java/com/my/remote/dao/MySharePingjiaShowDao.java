/*
 * Takes a Context and a share_id, and reports to MySharePingjiaShowListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MySharePingjiaShowDao {
    void show(Context context,String share_id,MySharePingjiaShowListener listener);
}
