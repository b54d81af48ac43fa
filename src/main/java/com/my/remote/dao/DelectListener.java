/*
 * Callbacks delectFailed and delectSuccess, each receiving one String message.
 */
package com.my.remote.dao;

public interface DelectListener {
	void delectFailed(String failed);
	void delectSuccess(String msg);
}
