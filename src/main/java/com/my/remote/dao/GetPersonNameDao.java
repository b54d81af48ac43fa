/*
 * Takes only a Context, and the result reaches the GetPersonNameListener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface GetPersonNameDao {
    void getData(Context context,GetPersonNameListener listener);
}
