/*
 * Declares getData, taking type then page as Strings, answered via CustomerdemandOrderListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerdemandOrderDao {
	void getData(Context activity, String type, String page, CustomerdemandOrderListener linstener);
}
