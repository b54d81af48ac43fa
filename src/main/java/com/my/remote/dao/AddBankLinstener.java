/*
 * Callback pair: failure receives a message, and success receives a String named num.
 */
package com.my.remote.dao;

public interface AddBankLinstener {
	void bankFailed(String failed);

	void bankSuccess(String num);
}
