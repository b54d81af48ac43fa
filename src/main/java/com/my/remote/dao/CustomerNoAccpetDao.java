package com.my.remote.dao;

import android.content.Context;

public interface CustomerNoAccpetDao {
	/**
	 * id and ye are both Strings after the Context, so their order isn't type-checked.
	 */
	void noAccpet(Context activity, String id, String ye, StringListener linstener);
}
