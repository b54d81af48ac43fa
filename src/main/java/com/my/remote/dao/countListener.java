/*
 * Callbacks delivering a CountBean on success, an error message on failure, or a bare error().
 */
package com.my.remote.dao;

import com.my.remote.bean.CountBean;

public interface countListener {
	void countsuccess(CountBean bean);
	void countfail(String error);
	void error();
}
