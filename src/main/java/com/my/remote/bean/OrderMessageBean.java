/*
 * A mutable message row with a getter and setter for each field. All fields are Strings with no
 * checks, so null or empty text passes straight through.
 */
package com.my.remote.bean;

/**
 * One order message row.
 */
public class OrderMessageBean {

	private String time;
	private String name;
	private String text;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
