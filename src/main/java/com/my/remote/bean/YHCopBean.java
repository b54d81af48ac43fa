package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of my_youhui_cop: status, msg and the coupons.
 */
public class YHCopBean {

	private int status;
	private String msg;
	private ArrayList<Coplistbean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Coplistbean> getList() {
		return list;
	}

}
