/*
 * Requests one recruitment's detail by identifier, answering through PostDetailListener.
 */
package com.my.remote.job.net;

public interface PostDetailDao {
	public  void getDetail(String  RbBh,PostDetailListener postDetailListener);
}
