/*
 * Ten read-only fields, an int status and nine strings; no setters exist, so an unfilled bean
 * reports status 0 and null strings. Every value besides status, numeric-looking or not, is kept
 * as a String.
 */
package com.my.remote.love.bean;

/**
 * Answer of dd_jion / dd_add_liuyan: the help event shown on the detail screen.
 */
public class BBjionBean {

	private int status;
	private String msg;
	private String img;
	private String sary;
	private String days;
	private String cityname;
	private String mra_nc;
	private String vist;
	private String guanzhu;
	private String liuyan;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getImg() {
		return img;
	}

	public String getSary() {
		return sary;
	}

	public String getDays() {
		return days;
	}

	public String getCityname() {
		return cityname;
	}

	public String getMra_nc() {
		return mra_nc;
	}

	public String getVist() {
		return vist;
	}

	public String getGuanzhu() {
		return guanzhu;
	}

	public String getLiuyan() {
		return liuyan;
	}

}
