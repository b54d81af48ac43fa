/*
 * Callbacks for my_dis_copDao: a result string, a failure message, or an argument-less error().
 */
package com.my.remote.dao;

public interface my_dis_copListener {
	void my_dis_copsuccess(String result);
	void my_dis_copfail(String error);
	void error();

}
