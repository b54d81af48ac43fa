/*
 * Holds eight text fields with a getter and setter each, mirroring FindPersonBean except that
 * three of its fields carry the fpt_ prefix in place of fls_. It performs no checks or
 * conversions: setters store the given reference, getters return it, and unset fields read as
 * null.
 */
package com.my.remote.love.bean;

public class FindPersonDuiDuiPengBean {

	private String id;
	private String mra_nc;
	private String shiming;
	private String city;
	private String fls_objname;// 求助
	private String fpt_time;// 帮助时间
	private String fpt_zt;// 帮助
	/**
	 * fpt_ztname has no link to fpt_zt in this class; each must be set on its own.
	 */
	private String fpt_ztname;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	public String getShiming() {
		return shiming;
	}

	public void setShiming(String shiming) {
		this.shiming = shiming;
	}

	public String getFls_objname() {
		return fls_objname;
	}

	public void setFls_objname(String fls_objname) {
		this.fls_objname = fls_objname;
	}

	public String getFpt_time() {
		return fpt_time;
	}

	public void setFpt_time(String fpt_time) {
		this.fpt_time = fpt_time;
	}

	public String getFpt_zt() {
		return fpt_zt;
	}

	public void setFpt_zt(String fpt_zt) {
		this.fpt_zt = fpt_zt;
	}

	public String getFpt_ztname() {
		return fpt_ztname;
	}

	public void setFpt_ztname(String fpt_ztname) {
		this.fpt_ztname = fpt_ztname;
	}

}
