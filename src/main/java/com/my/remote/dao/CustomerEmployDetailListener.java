/*
 * Success delivers one CustomerEmployDetailBean, failure a message, and error takes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.CustomerEmployDetailBean;

public interface CustomerEmployDetailListener {
	void detailSuccess(CustomerEmployDetailBean bean);
	void detailFailed(String msg);
	void error();
}
