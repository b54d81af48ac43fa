/*
 * Receives the job-type list, a server refusal message, or an error() signal.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.JobTypeListBean;

public interface GetJobTypeListener {
	 public void  getSuccess(JobTypeListBean jobTypeListBean);
	 public void  getFailed(String msg);
	 public void  error();
}
