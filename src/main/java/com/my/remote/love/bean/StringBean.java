package com.my.remote.love.bean;

/**
 * Plain answer: status and msg.
 */
public class StringBean {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

}
