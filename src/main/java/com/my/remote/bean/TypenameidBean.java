/*
 * Pairs an id with an rlc_name string, field for field the same shape as TechangBean; both stay
 * null until set.
 */
package com.my.remote.bean;

public class TypenameidBean {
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
