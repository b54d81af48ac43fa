/*
 * Selects units for a Context; the list arrives through SsuStringListener, not a same-named
 * listener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface SelectServeUnitDao {
    void selectUnit(Context context, SsuStringListener ssuStringListener);
}
