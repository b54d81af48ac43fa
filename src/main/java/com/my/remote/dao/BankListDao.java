/*
 * Declares one fetch that takes a Context, with results delivered to BankListListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface BankListDao {
	void upData(Context activity, BankListListener linstener);
}
