/*
 * Declares a fetch by id String with a Context, answered through CustomerDetailListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerDetailDao {
	void getDetail(Context activity, String id, CustomerDetailListener linstener);
}
