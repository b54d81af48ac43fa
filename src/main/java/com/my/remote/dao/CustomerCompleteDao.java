package com.my.remote.dao;

import android.content.Context;

public interface CustomerCompleteDao {
	/**
	 * action and id are both Strings; the compiler won't catch them swapped.
	 */
	void complete(String action, String id, Context activity, StringListener linstener);
}
