package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of news_news_all_service: the first-level service types.
 */
public class ServerTypeBean {

	private ArrayList<ServerTypeOne> list;

	public ArrayList<ServerTypeOne> getList() {
		return list;
	}

}
