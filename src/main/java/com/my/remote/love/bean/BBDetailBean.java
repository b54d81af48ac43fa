/*
 * An int status plus seven read-only strings; with no setters here, an unfilled bean returns
 * status 0 and null for the rest.
 */
package com.my.remote.love.bean;

/**
 * Answer of love_detail.
 */
public class BBDetailBean {

	private int status;
	private String msg;
	private String img;
	private String title;
	private String time;
	private String sary;
	private String vist;
	private String content;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getSary() {
		return sary;
	}

	public String getVist() {
		return vist;
	}

	public String getContent() {
		return content;
	}

}
