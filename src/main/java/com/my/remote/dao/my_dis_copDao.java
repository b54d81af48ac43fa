package com.my.remote.dao;

import android.content.Context;

/**
 * Takes banner_id and type; the outcome goes to my_dis_copListener.
 */
public interface my_dis_copDao {
	void my_dis_cop(Context context, String banner_id, String type, my_dis_copListener listener);
}
