/*
 * Declares argee, which takes id before the Context and reports through a StringListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface CustomerArgeeRefundDao {
	void argee(String id, Context activity, StringListener linstener);
}
