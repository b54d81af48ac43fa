/*
 * Outcome of close_chenyijinDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface close_chenyijinListener {
	void close_chenyijinsuccess(String result);
	void close_chenyijinfail(String error);

}
