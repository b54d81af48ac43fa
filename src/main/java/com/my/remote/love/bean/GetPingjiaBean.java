/*
 * Holds a status and message plus two matching groups of three values, one prefixed duifang_ and
 * one prefixed my_, each made of a type int, a content String and a start int, all behind plain
 * accessors.
 */
package com.my.remote.love.bean;

public class GetPingjiaBean {

	/**
	 * The int fields default to 0 when never set, so a reader cannot tell an unset value from an
	 * explicit 0; the String fields default to null.
	 */
	private int status;
	private String msg;
	private int duifang_type;
	private String duifang_content;
	private int duifang_start;
	private int my_type;
	private String my_content;
	private int my_start;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getDuifang_type() {
		return duifang_type;
	}

	public void setDuifang_type(int duifang_type) {
		this.duifang_type = duifang_type;
	}

	public String getDuifang_content() {
		return duifang_content;
	}

	public void setDuifang_content(String duifang_content) {
		this.duifang_content = duifang_content;
	}

	public int getDuifang_start() {
		return duifang_start;
	}

	public void setDuifang_start(int duifang_start) {
		this.duifang_start = duifang_start;
	}

	public int getMy_type() {
		return my_type;
	}

	public void setMy_type(int my_type) {
		this.my_type = my_type;
	}

	public String getMy_content() {
		return my_content;
	}

	public void setMy_content(String my_content) {
		this.my_content = my_content;
	}

	public int getMy_start() {
		return my_start;
	}

	public void setMy_start(int my_start) {
		this.my_start = my_start;
	}
}
