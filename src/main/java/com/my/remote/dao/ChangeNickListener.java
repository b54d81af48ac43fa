package com.my.remote.dao;

public interface ChangeNickListener {
	void nickFailed(String failed);

	/**
	 * Success passes a msg String back to the caller.
	 */
	void nickSuccess(String msg);
}
