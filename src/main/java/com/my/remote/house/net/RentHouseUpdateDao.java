package com.my.remote.house.net;

import android.content.Context;

/**
 * 修改出租房源
 */
public interface RentHouseUpdateDao {
	/**
	 * 修改
	 * 
	 * @param context
	 * @param listener
	 */
	void updateData(Context context, RentHouseUpdateListener listener);
}
