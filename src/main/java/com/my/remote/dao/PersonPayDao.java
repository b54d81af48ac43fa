/*
 * Runs upMoney with only a Context; the result goes to PersonPayListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface PersonPayDao {
    void upMoney(Context context, PersonPayListener personPayListener);
}
