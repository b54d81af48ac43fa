/*
 * Success carries an ArrayList of ServerShopBean, failure a message, and error takes no argument.
 */
package com.my.remote.dao;

import com.my.remote.bean.ServerShopBean;

import java.util.ArrayList;

public interface CasualServerListener {
	void casualSuccess(ArrayList<ServerShopBean> list);

	void casualFailed(String failed);

	void error();
}
