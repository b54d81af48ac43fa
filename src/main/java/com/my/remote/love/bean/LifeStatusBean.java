/*
 * Holds a server reply with status code, message and a list of life-service class entries,
 * readable through getters only.
 */
package com.my.remote.love.bean;

import com.my.remote.bean.LifeFirstBean;
import java.util.ArrayList;

/**
 * Answer of news_all_service: the life-service classes.
 */
public class LifeStatusBean {

	private int status;
	private String msg;
	private ArrayList<LifeFirstBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<LifeFirstBean> getList() {
		return list;
	}

}
