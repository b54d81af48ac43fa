package com.my.remote.bean;

/**
 * One town (name).
 */
public class Town {

	private String name;

	public String getName() {
		return name;
	}

}
