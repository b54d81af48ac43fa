/*
 * Requests data for a name and Context, reporting the outcome to a PersonLevListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface PersonLevDao {
    void getData(String name, Context context, PersonLevListener personLevListener);
}
