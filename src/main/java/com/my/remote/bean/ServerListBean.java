package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of news_all_service: the service tree.
 */
public class ServerListBean {

	private ArrayList<ServerListOne> list;

	public ArrayList<ServerListOne> getList() {
		return list;
	}

}
