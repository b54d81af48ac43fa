/*
 * Declares one call that takes a Context and reports its outcome through AddBankLinstener
 * callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface AddBankDao {
	void upData(Context activity, AddBankLinstener linstener);
}
