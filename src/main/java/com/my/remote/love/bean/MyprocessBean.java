/*
 * Holds a server reply of status code, message and a list of MyprocessItemBean steps, with getters
 * only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of myprocess: the steps.
 */
public class MyprocessBean {

	private int status;
	private String msg;
	private ArrayList<MyprocessItemBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<MyprocessItemBean> getList() {
		return list;
	}

}
