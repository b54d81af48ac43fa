/*
 * Success delivers an ArrayList of CustomerdemandOrderBean with a message, failure a message, and
 * error nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.CustomerdemandOrderBean;

import java.util.ArrayList;

public interface CustomerdemandOrderListener {
	void customerSuccess(ArrayList<CustomerdemandOrderBean> list, String msg);

	void customerFailed(String failed);

	void error();
}
