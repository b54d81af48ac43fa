package com.my.remote.job.bean;

/**
 * One choice of a job filter (id and name).
 */
public class IdNameBean {

	private String id;
	private String name;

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

}
