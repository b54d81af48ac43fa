package com.my.remote.house.net;

import android.content.Context;

/**
 * 发布二手房
 */
public interface SaleHouseDao {
	/**
	 * 发布
	 * @param context
	 * @param listener
	 */
	void add(Context context,SaleHouseAddListener listener);
}
