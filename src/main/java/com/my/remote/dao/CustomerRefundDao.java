/*
 * id comes before the Context, with content and key after it; all three are Strings, so their
 * order is unchecked.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerRefundDao {
	void refuseRefund(String id, Context activity, String content, String key, StringListener linstener);
}
