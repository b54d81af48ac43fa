package com.my.remote.dao;

import com.my.remote.bean.CustomerOrderBean;

import java.util.ArrayList;

public interface CustomerOrderListener {
	/**
	 * msg arrives as a String alongside the list.
	 */
	void customerSuccess(ArrayList<CustomerOrderBean> list, String msg);

	void customerFailed(String failed);

	void error();
}
