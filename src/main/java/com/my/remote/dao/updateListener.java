package com.my.remote.dao;

/**
 * success receives a url string; fail receives a message.
 */
public interface updateListener {
	void success(String url);
	void fail(String error);
}
