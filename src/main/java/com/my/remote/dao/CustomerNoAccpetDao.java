package com.my.remote.dao;

import android.content.Context;

public interface CustomerNoAccpetDao {
	/**
	 * id and content are both Strings after the Context, so their order isn't type-checked.
	 */
	void noAccpet(Context activity, String id, String content, StringListener linstener);
}
