/*
 * Declares one call that takes a Context and reports its outcome through AddAddressListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface AddAddressDao {
	void upData(Context activity, AddAddressListener linstener);
}
