/*
 * Callbacks OnSuccess and OnFail, each receiving one String.
 */
package com.my.remote.dao;

public interface DeBankYHListener {
	void OnSuccess(String str);
	void OnFail(String error);
}
