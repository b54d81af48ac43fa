package com.my.remote.house.bean;

/**
 * Answer of rent_house_add: status and msg.
 */
public class FbBean {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

}
