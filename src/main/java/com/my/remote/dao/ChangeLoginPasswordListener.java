/*
 * Callbacks in which failure and success each deliver one String message.
 */
package com.my.remote.dao;

public interface ChangeLoginPasswordListener {
	void getChangeLoginPasswordFailed(String failed);

	void getChangeLoginPasswordSuccess(String msg);
}
