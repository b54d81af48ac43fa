/*
 * Same arguments as my_dis_copDao, but it reports through my_dis_copListener2, which has no
 * error() callback.
 */
package com.my.remote.dao;

import android.content.Context;

public interface my_dis_copDao2 {
	void my_dis_cop2(Context context, String type, String page, my_dis_copListener2 listener);
}
