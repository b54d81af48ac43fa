/*
 * mysoncount takes a Context and reports through a countListener instance.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MySonCountDao {
    void mysoncount(Context context,countListener listener);
}
