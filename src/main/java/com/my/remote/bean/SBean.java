package com.my.remote.bean;

/**
 * One named entry.
 */
public class SBean {

	private String name;

	public String getName() {
		return name;
	}

}
