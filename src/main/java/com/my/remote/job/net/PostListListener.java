/*
 * Gets the accumulated recruitment list, a refusal message, or error() otherwise.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.PostListBean;

import java.util.ArrayList;

public interface PostListListener {
	 public void  listSuccess(ArrayList<PostListBean> arrayList);
	 public void  listFailed(String msg);
	 public void  error();
}
