package com.my.remote.job.net;

import android.content.Context;

/**
 * 编辑应聘简历 inter
 *
 */
public interface ApplyBaseUpdateDao {
    /**
     * Sends the implementation's stored fields. The listener may be null.
     */
    void updatedata(Context context, ApplyBaseUpdateListener listener);
}
