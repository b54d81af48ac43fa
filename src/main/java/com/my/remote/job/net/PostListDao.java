/*
 * Requests one page of recruitments, answering through PostListListener.
 */
package com.my.remote.job.net;

import android.content.Context;

public interface PostListDao {
	public void getList(String page,Context context,final PostListListener listener);
}
