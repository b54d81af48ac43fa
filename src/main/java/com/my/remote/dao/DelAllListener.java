/*
 * Both callbacks receive a single String, with success declared first.
 */
package com.my.remote.dao;

public interface DelAllListener {
	void allSuccess(String msg);
	void allFailed(String failed);
}
