package com.my.remote.dao;

import android.content.Context;

public interface CustomerEmployDao {
	/**
	 * page and type are both Strings, so the compiler doesn't check their order.
	 */
	void getList(Context activity, String page, String type, CustomerEmployListener linstener);
}
