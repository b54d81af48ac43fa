/*
 * Declares the call that submits a job posting and reports back through a listener.
 */
package com.my.remote.job.net;

import android.content.Context;

/**
 * 发布招聘 inter
 *
 */
public interface AddJobRecruitDao {
    void addJob(Context mContext, AddJobRecruitListener mListener);
}
