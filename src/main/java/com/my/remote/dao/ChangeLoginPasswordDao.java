package com.my.remote.dao;

import android.content.Context;

public interface ChangeLoginPasswordDao {
	/**
	 * init and again are both Strings, so swapped arguments compile unnoticed.
	 */
	void getLoginPassword(Context activity, String init, String again, ChangeLoginPasswordListener linstener);

}
