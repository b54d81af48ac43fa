/*
 * setPay takes only a Context, and its outcome goes to FbZufangListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface FbZufangDao {
    void setPay(Context context,FbZufangListener listener);
}
