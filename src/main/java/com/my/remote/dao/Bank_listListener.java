/*
 * Three callbacks: error takes no argument, while success and fail each carry a message.
 */
package com.my.remote.dao;

public interface Bank_listListener {
	void error();
	void bank_listsuccess(String msg);
	void bank_listfail(String msg);
}
