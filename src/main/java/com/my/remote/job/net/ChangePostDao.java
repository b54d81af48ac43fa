/*
 * Declares changePost, which takes ab_bh and a Context and reports through a ChangePostListener.
 */
package com.my.remote.job.net;

import android.content.Context;

public interface ChangePostDao {
    void changePost(String ab_bh,Context context, ChangePostListener mPPostListener);
}
