/*
 * Takes only a Context; the outcome is reported through close_chenyijinListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface close_chenyijinDao {
	//关闭沉易金
	void close_chenyijin(Context context, close_chenyijinListener listener);
}
