package com.my.remote.dao;

import android.content.Context;

public interface ChangeLoginPasswordDao {
	/**
	 * oldPassword and newPassword are both Strings, so swapped arguments compile unnoticed.
	 */
	void getLoginPassword(Context activity, String oldPassword, String newPassword, ChangeLoginPasswordListener linstener);

}
