package com.my.remote.dao;

import com.my.remote.bean.CustomerOrderBean;

import java.util.ArrayList;

public interface CustomerOrderListener {
	/**
	 * page arrives as a String alongside the list; parse it before any numeric use.
	 */
	void customerSuccess(ArrayList<CustomerOrderBean> list, String page);

	void customerFailed(String failed);

	void error();
}
