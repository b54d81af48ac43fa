/*
 * A mutable first-level type whose list holds ServerTypeTwo children. setList stores the given
 * reference as is, so later changes to that list show through this object.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * First-level service type of news_news_all_service, with its second-level types.
 */
public class ServerTypeOne {

	private String id;
	private String name;
	private ArrayList<ServerTypeTwo> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ServerTypeTwo> getList() {
		return list;
	}

	public void setList(ArrayList<ServerTypeTwo> list) {
		this.list = list;
	}

}
