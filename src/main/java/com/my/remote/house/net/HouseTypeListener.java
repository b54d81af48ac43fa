/*
 * Callbacks for a category request: parsed list, server message, or failure.
 */
package com.my.remote.house.net;

import com.my.remote.house.bean.HouseTypeListBean;

public interface HouseTypeListener {
	void typeSuccess(HouseTypeListBean bean);
	
	void typeFailed(String msg);
	
	void error();
}
