/*
 * Holds a server reply of status code, message and a list of FindPersonDuiDuiPengBean entries,
 * readable through getters only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer with pairing people.
 */
public class PersonDuiDuiListBean {

	private int status;
	private String msg;
	private ArrayList<FindPersonDuiDuiPengBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<FindPersonDuiDuiPengBean> getList() {
		return list;
	}

}
