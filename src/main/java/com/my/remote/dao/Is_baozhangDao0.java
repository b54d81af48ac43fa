/*
 * Has the same is_baozhang signature as Is_baozhangDao but reports to a StringListene instead.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Is_baozhangDao0 {
    void is_baozhang(Context context,StringListene linstener);
}
