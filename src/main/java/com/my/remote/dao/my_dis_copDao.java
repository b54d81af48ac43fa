package com.my.remote.dao;

import android.content.Context;

/**
 * Takes type and page; the outcome goes to my_dis_copListener.
 */
public interface my_dis_copDao {
	void my_dis_cop(Context context, String type, String page, my_dis_copListener listener);
}
