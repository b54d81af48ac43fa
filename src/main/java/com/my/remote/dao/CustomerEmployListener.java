/*
 * Success delivers an ArrayList of CustomerEmployBean, failure a message, and error takes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.CustomerEmployBean;

import java.util.ArrayList;

public interface CustomerEmployListener {
	void listSuccess(ArrayList<CustomerEmployBean> list);

	void listFailed(String msg);

	void error();
}
