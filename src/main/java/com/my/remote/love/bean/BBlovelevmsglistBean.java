/*
 * status and msg travel with a list of BBlovelevmsgBean; getList returns that stored list, or null
 * if unfilled.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of bb_lovelevmsg.
 */
public class BBlovelevmsglistBean {

	private int status;
	private String msg;
	private ArrayList<BBlovelevmsgBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<BBlovelevmsgBean> getList() {
		return list;
	}

}
