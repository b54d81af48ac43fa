package com.my.remote.dao;

public interface AddAddressListener {
	void addFailed(String failed);
	/**
	 * Success hands back the message as a plain String, not a bean.
	 */
	void addSuccess(String msg);
}
