/*
 * Holds a reply of status code, message and a list of family entries, with getters only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of family_list.
 */
public class ListBean {

	private int status;
	private String msg;
	private ArrayList<FamilyListBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<FamilyListBean> getList() {
		return list;
	}

}
