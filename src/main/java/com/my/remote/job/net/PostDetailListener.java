/*
 * Receives one recruitment's detail bean, a refusal message, or an error() signal.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.PostDetailBean;

public interface PostDetailListener {
	 public void  detailSuccess(PostDetailBean postDetailBean);
	 public void  detailFailed(String msg);
	 public void  error();
}
