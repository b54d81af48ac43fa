/*
 * Passes psw and pswagain with a Context; the outcome goes to Set_paypswListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Set_paypswDao {
    void setpaypsw(Context context, String psw,String pswagain, Set_paypswListener set_paypswListener);
}
