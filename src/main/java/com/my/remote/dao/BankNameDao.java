/*
 * Declares a lookup from a num String, answered through BankNameListener, with no Context
 * parameter.
 */
package com.my.remote.dao;

public interface BankNameDao {
	void upData(String num, BankNameListener linstener);
}
