package com.my.remote.bean;

import java.util.ArrayList;

/**
 * First level of the service tree, with its second levels in list.
 */
public class ServerListOne {

	private String name;
	private ArrayList<ServerListTwo> list;

	public String getName() {
		return name;
	}

	public ArrayList<ServerListTwo> getList() {
		return list;
	}

}
