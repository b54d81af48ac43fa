/*
 * Callbacks: a JobAllTypeBean on success, a message on failure, else error().
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.JobAllTypeBean;

public interface GetAllTypeListener {
	 public void  allTypeSuccess(JobAllTypeBean jobTypeListBean);
	 public void  allTypeFailed(String msg);
	 public void  error();
}
