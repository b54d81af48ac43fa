/*
 * Declares one fetch that takes a Context and is answered through AddressListLinstener callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface AddressListDao {
	void getData(Context activity, AddressListLinstener linstener);
}
