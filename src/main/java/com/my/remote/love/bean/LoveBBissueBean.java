/*
 * Holds a server reply of status code, message and a list of loveissueBean entries, with getters
 * only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of bb_loveissue.
 */
public class LoveBBissueBean {

	private int status;
	private String msg;
	private ArrayList<loveissueBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<loveissueBean> getList() {
		return list;
	}

}
