/*
 * Receives a rental page's outcome: full list, server message, or error.
 */
package com.my.remote.house.net;

import com.my.remote.house.bean.ZuFangBean;

import java.util.ArrayList;

public interface ZuFangListener {
	void onSuccess(ArrayList<ZuFangBean> arrayList);
	void onFail(String info);
	void onerror();
}
