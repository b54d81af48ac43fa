/*
 * Holds a server reply of status code, message and a list of FindPersonBean entries, readable
 * through getters only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of select_linkinfo: people to care for.
 */
public class PersonListBean {

	private int status;
	private String msg;
	private ArrayList<FindPersonBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<FindPersonBean> getList() {
		return list;
	}

}
