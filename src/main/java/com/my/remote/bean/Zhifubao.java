/*
 * Three string fields exposed only by getters; nothing here assigns them, so unset values read as
 * null.
 */
package com.my.remote.bean;

/**
 * One bound Alipay account (bank_list).
 */
public class Zhifubao {

	private String id;
	private String name;
	private String no;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNo() {
		return no;
	}

}
