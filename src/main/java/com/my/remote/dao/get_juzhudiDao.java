/*
 * Takes only a Context; the result arrives through getjuzhudiListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface get_juzhudiDao {
    void getjuzhudi(Context context, getjuzhudiListener listener);
}
