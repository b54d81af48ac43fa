package com.my.remote.dao;

public interface ChangeNickListener {
	void nickFailed(String failed);

	/**
	 * Success passes a nick String back to the caller.
	 */
	void nickSuccess(String nick);
}
