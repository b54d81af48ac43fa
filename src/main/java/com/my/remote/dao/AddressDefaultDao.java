/*
 * Declares one lookup that takes a Context and is answered through AddressDefaultListener
 * callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface AddressDefaultDao {
	void getDefault(Context activity, AddressDefaultListener linstener);
}
