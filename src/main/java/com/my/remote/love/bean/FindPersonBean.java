/*
 * Holds eight text fields, among them an id, with one getter and one setter apiece and no
 * validation or derived values. Fields left unset read back as null, and each setter overwrites
 * the previous value with whatever reference it receives, null included.
 */
package com.my.remote.love.bean;

public class FindPersonBean {

	private String id;
	private String mra_nc;
	private String shiming;
	private String city;
	private String fls_objname;
	private String fls_time;
	/**
	 * fls_zt and fls_ztname are set independently; nothing here keeps one consistent with the
	 * other.
	 */
	private String fls_zt;
	private String fls_ztname;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFls_objname() {
		return fls_objname;
	}

	public void setFls_objname(String fls_objname) {
		this.fls_objname = fls_objname;
	}

	public String getFls_time() {
		return fls_time;
	}

	public void setFls_time(String fls_time) {
		this.fls_time = fls_time;
	}

	public String getFls_zt() {
		return fls_zt;
	}

	public void setFls_zt(String fls_zt) {
		this.fls_zt = fls_zt;
	}

	public String getFls_ztname() {
		return fls_ztname;
	}

	public void setFls_ztname(String fls_ztname) {
		this.fls_ztname = fls_ztname;
	}

}
