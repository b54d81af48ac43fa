/*
 * upData takes just a Context and reports through InputMoneyListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface InputMoneyDao {
    void upData(Context context,InputMoneyListener listener);
}
