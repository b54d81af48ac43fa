package com.my.remote.dao;

import android.content.Context;

public interface CustomerCompleteDao {
	/**
	 * id and key are both Strings; the compiler won't catch them swapped.
	 */
	void complete(String id, String key, Context activity, StringListener linstener);
}
