/*
 * Requests one numbered page of posts, answering through MyPostListListener.
 */
package com.my.remote.job.net;

import android.content.Context;

public interface MyPostListDao {
	public void getMyPost(Context context,String page,final MyPostListListener listener);
}
