package com.my.remote.dao;

/**
 * success and fail each receive a message string.
 */
public interface updateListener {
	void success(String msg);
	void fail(String error);
}
