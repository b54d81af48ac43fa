/*
 * Declares openOrder, which takes an action String before the Context and reports through
 * StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerOpenDao {
	void openOrder(String action, Context activity, StringListener linstener);
}
