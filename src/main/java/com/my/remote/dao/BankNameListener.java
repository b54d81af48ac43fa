/*
 * Success hands back two Strings, bank then num, while failure passes one message.
 */
package com.my.remote.dao;

public interface BankNameListener {
	void nameFailed(String failed);

	void nameSuccess(String bank, String num);
}
