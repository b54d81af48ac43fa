/*
 * status and msg come with a list of DDPMyprocessBean steps; getList returns the stored list, null
 * when never filled.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of dd_myprocess: the steps.
 */
public class DDPMyprocessListBean {

	private int status;
	private String msg;
	private ArrayList<DDPMyprocessBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<DDPMyprocessBean> getList() {
		return list;
	}

}
