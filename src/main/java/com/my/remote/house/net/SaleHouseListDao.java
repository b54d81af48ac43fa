/*
 * Fetches one page of sale listings and reports to a listener.
 */
package com.my.remote.house.net;

import android.content.Context;

public interface SaleHouseListDao {
	void houseList(String page,Context context,SaleHouseListListener listener);
}
