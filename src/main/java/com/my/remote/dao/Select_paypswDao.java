/*
 * Runs selectpaypsw with only a Context; the outcome goes to Select_paypswListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Select_paypswDao {
    void selectpaypsw(Context context, Select_paypswListener select_paypswListener);
}
