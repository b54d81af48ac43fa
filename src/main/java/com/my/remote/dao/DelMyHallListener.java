/*
 * Same method names as DelMsgListener, so one implementing class would serve both with a single
 * pair of methods.
 */
package com.my.remote.dao;

public interface DelMyHallListener {
	void delFailed(String failed);
	void delSuccess(String msg);
}
