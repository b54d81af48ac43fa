/*
 * Same shape as CustomerDetailDao, but answers through CustomerEmployDetailListener instead.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerEmployDetailDao {
	void getDetail(Context activity, String id, CustomerEmployDetailListener linstener);
}
