/*
 * Takes deposit, is_free and order_num as Strings, so the compiler cannot catch a wrong argument
 * order.
 */
package com.my.remote.dao;

import android.content.Context;

public interface PersonDiffDao {
    void getDiffMoney(Context context,String deposit,String is_free,String order_num,PersonDiffListener listener);
}
