/*
 * Takes a Context and order_id; success or failure strings arrive via close_baozhangListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface close_baozhangDao {
	//关闭保障
	void  close_baozhang(Context context, String order_id, close_baozhangListener listener);
}
