package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Second level of the service tree, with its third levels in list1.
 */
public class ServerListTwo {

	private String id;
	private String name;
	private ArrayList<ServerListThree> list1;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ServerListThree> getList1() {
		return list1;
	}

}
