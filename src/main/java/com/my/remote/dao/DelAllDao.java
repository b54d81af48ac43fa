/*
 * Declares delect, which takes a Context and a type String and answers via DelAllListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface DelAllDao {
	void delect(Context activity, String type, DelAllListener linstener);
}
