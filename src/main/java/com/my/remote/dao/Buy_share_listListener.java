/*
 * Success carries an ArrayList of MyBuyBean plus a message, failure carries only a message, and
 * error takes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyBuyBean;

import java.util.ArrayList;

public interface Buy_share_listListener {
	void Buy_share_listSuccess(ArrayList<MyBuyBean> list, String msg);
	void Buy_share_listFailed(String msg);
	void error();
}
