/*
 * A read-only wallet record: string fields with getters and no setters, so the values arrive only
 * through reflection-based filling.
 */
package com.my.remote.bean;

/**
 * One wallet record (money_list).
 */
public class MoneyBean {

	private String mli_cat;
	private String title;
	/**
	 * money is text, so no amount parsing or sign check happens here.
	 */
	private String money;
	private String day;
	private String time;

	public String getMli_cat() {
		return mli_cat;
	}

	public String getTitle() {
		return title;
	}

	public String getMoney() {
		return money;
	}

	public String getDay() {
		return day;
	}

	public String getTime() {
		return time;
	}

}
