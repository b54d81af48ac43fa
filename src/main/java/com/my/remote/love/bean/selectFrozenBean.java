/*
 * Holds an int status, a msg string and eight more String fields, each with a getter and setter.
 * status and msg use the same key names NetCall reads from a response, so Gson can parse a whole
 * response into this type.
 */
package com.my.remote.love.bean;

/**
 * 获取冻结信息
 *
 */
public class selectFrozenBean {
	/**
	 * Defaults to 0 when unset or absent from parsed JSON, which is the same value NetCall treats
	 * as a failure.
	 */
	private int status; 
	private String msg;
	private String jmbhcount;
	private String city;
	private String shiming;
	private String lovenum;
	private String kmbhcount;
	/**
	 * Stored as text, so callers must parse it and handle null before doing any arithmetic.
	 */
	private String days;
	private String flt_cs;
	private String flt_other;

	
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

	public String getJmbhcount() {
		return jmbhcount;
	}

	public void setJmbhcount(String jmbhcount) {
		this.jmbhcount = jmbhcount;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getShiming() {
		return shiming;
	}


	public void setShiming(String shiming) {
		this.shiming = shiming;
	}


	public String getLovenum() {
		return lovenum;
	}


	public void setLovenum(String lovenum) {
		this.lovenum = lovenum;
	}

	public String getKmbhcount() {
		return kmbhcount;
	}


	public void setKmbhcount(String kmbhcount) {
		this.kmbhcount = kmbhcount;
	}


	public String getDays() {
		return days;
	}


	public void setDays(String days) {
		this.days = days;
	}


	public String getFlt_cs() {
		return flt_cs;
	}


	public void setFlt_cs(String flt_cs) {
		this.flt_cs = flt_cs;
	}

	public String getFlt_other() {
		return flt_other;
	}

	public void setFlt_other(String flt_other) {
		this.flt_other = flt_other;
	}
}
