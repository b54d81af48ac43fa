package com.my.remote.bean;

/**
 * One type name of a resource.
 */
public class Typenamebean {

	private String typename;

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

}
