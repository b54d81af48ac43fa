/*
 * upData takes only a Context and reports through OutMoneyListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface OutMoneyDao {
    void upData(Context context,OutMoneyListener listener);
}
