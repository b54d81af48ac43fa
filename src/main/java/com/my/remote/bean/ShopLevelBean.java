/*
 * Holds one level record: an int lev and an int status, with text fields for cost, message, names
 * and two date strings. Some fields are declared between accessor blocks, but the order of
 * instance fields has no effect here, so kdate, edate and levname behave like the rest.
 */
package com.my.remote.bean;

public class ShopLevelBean {

	private int lev;
	private String cost;
	private String msg;
	private String name;
	private String msi_zt;
	/**
	 * Reads 0 when never set, as lev does, while every String field reads null.
	 */
	private int status;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMsi_zt() {
		return msi_zt;
	}
	public void setMsi_zt(String msi_zt) {
		this.msi_zt = msi_zt;
	}
	private String kdate;
	private String edate;
	private String levname;
	public String getKdate() {
		return kdate;
	}
	public void setKdate(String kdate) {
		this.kdate = kdate;
	}
	public String getEdate() {
		return edate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public String getLevname() {
		return levname;
	}
	public void setLevname(String levname) {
		this.levname = levname;
	}
	public int getLev() {
		return lev;
	}
	public void setLev(int lev) {
		this.lev = lev;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
}
