package com.my.remote.house.net;

import android.content.Context;

/**
 * 修改
 */
public interface SaleHouseChangeDao {
	/**
	 * 修改
	 * 
	 * @param sh_bh
	 * @param context
	 * @param listener
	 */
	void changeHouse(String sh_bh, Context context, SaleHouseChangeListener listener);
}
