/*
 * getCount takes only a Context and reports through MyCountListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MyCountDao {
    void getCount(Context context, MyCountListener listener);
}
