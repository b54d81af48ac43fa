/*
 * Gets the accumulated post list, a refusal message, or error() for other failures.
 */
package com.my.remote.job.net;

import com.my.remote.bean.FbZhaopinglistBean;

import java.util.ArrayList;

public interface MyPostListListener {
	 public void  myPostSuccess(ArrayList<FbZhaopinglistBean> arrayList);
	 public void  myPostFailed(String msg);
	 public void  error();
}
