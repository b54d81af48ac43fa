package com.my.remote.dao;

public interface AppAddListener {
	/**
	 * Success hands back an appId String, and failure a message String.
	 */
	void onAppSuccess(String appId);

	void onAppFailed(String failed);
}
