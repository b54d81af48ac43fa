/*
 * status and msg accompany a list of BBMyloveBean; getList returns the stored list, or null when
 * none was filled.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of bb_mylove.
 */
public class BBMyloveListBean {

	private int status;
	private String msg;
	private ArrayList<BBMyloveBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<BBMyloveBean> getList() {
		return list;
	}

}
