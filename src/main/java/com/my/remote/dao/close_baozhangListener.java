/*
 * Outcome of close_baozhangDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface close_baozhangListener {
	void close_baozhangsuccess(String result);
	void close_baozhangfail(String error);

}
