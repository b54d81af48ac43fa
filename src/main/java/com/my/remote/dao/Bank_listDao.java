/*
 * Declares Bank_list, which takes a Context and an htft String and answers through
 * Bank_listListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Bank_listDao {
	void Bank_list(Context activity, String htft, Bank_listListener linstener);
}
