package com.my.remote.bean;

/**
 * One bound bank card (bank_list); name reads "bank-card type".
 */
public class bank {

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
