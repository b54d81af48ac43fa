/*
 * Takes orderId before the Context; the outcome goes to the shared StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface grAjax_detail_agreetuiDao {
	//客户同意退款
	void argee(String orderId, Context context, StringListener listener);
}
