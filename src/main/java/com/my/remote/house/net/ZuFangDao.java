/*
 * Fetches one page of rental listings and reports to a listener.
 */
package com.my.remote.house.net;

public interface ZuFangDao {

	void getdata(String page,ZuFangListener listener);
}
