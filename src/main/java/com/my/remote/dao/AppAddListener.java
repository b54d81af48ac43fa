package com.my.remote.dao;

public interface AppAddListener {
	/**
	 * Success and failure each hand back a message String.
	 */
	void onAppSuccess(String msg);

	void onAppFailed(String failed);
}
