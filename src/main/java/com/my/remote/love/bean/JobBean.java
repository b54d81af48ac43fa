/*
 * Holds a reply of status code, message and the top-level job entries, each of which may nest
 * more.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of get_job: the occupations.
 */
public class JobBean {

	private int status;
	private String msg;
	private ArrayList<FirstJobBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<FirstJobBean> getList() {
		return list;
	}

}
