package com.my.remote.bean;

/**
 * One saved search term.
 */
public class SearchBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
