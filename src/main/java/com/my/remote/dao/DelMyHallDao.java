/*
 * Declares upData with a Context and an id String, answered through DelMyHallListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface DelMyHallDao {
	void upData(Context activity, String id, DelMyHallListener linstener);
}
