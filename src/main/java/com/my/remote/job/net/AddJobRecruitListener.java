/*
 * Receives the outcome of a job-posting request as a success or failure message string.
 */
package com.my.remote.job.net;

/**
 * 发布招聘 listener
 *
 */
public interface AddJobRecruitListener {
    void addSuccess(String msg);
    void addFailed(String msg);
}
