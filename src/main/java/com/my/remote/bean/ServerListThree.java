package com.my.remote.bean;

/**
 * Third level of the service tree (id and name).
 */
public class ServerListThree {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
