/*
 * Takes only a Context and reports through EditAddressLinstener, with no other inputs.
 */
package com.my.remote.dao;

import android.content.Context;

public interface EditAddressDao {
    void upData(Context context,EditAddressLinstener linstener);
}
