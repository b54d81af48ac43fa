/*
 * Declares upDelect with a Context and an id String, answered through DelectListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface DelectAddressDao {
	void upDelect(Context activity, String id, DelectListener linstener);
}
