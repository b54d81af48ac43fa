/*
 * Failure and success each receive one String, using the same method names as DelMyHallListener.
 */
package com.my.remote.dao;

public interface DelMsgListener {
	void delFailed(String failed);
	void delSuccess(String msg);
}
