package com.my.remote.love.bean;

/**
 * One step of a linkage process.
 */
public class MyprocessItemBean {

	private String fst_ms;
	private String fst_time;

	public String getFst_ms() {
		return fst_ms;
	}

	public String getFst_time() {
		return fst_time;
	}

}
