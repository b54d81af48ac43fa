/*
 * Pairs an id with an rlc_name string, with the same two fields and accessors as TypenameidBean;
 * both values start as null.
 */
package com.my.remote.bean;

public class TechangBean {

	private String id;
	private String rlc_name;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRlc_name() {
		return rlc_name;
	}
	public void setRlc_name(String rlc_name) {
		this.rlc_name = rlc_name;
	}
	
}
