package com.my.remote.dao;

import android.content.Context;

public interface CustomerEmployDao {
	/**
	 * gj and vt are both Strings, so the compiler doesn't check their order.
	 */
	void getList(Context activity, String gj, String vt, CustomerEmployListener linstener);
}
