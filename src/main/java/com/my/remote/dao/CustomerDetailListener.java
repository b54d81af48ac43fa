/*
 * Success delivers one CustomerDetailBean, failure a message, and error no argument.
 */
package com.my.remote.dao;

import com.my.remote.bean.CustomerDetailBean;

public interface CustomerDetailListener {
	void detailSuccess(CustomerDetailBean bean);

	void detailFailed(String msg);

	void error();
}
