/*
 * Takes a Context and reports the outcome to the ExitAppListener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ExitAppDao {
    void exit(Context context, ExitAppListener listener);
}
