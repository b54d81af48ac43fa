package com.my.remote.dao;

import android.content.Context;

public interface CustomerOrderDao {
	/**
	 * type and page are both Strings, so swapping them still compiles.
	 */
	void getData(Context activity, String type, String page, CustomerOrderListener linstener);
}
