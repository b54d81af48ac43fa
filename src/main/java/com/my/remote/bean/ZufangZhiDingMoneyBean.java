/*
 * Holds an int status and four String values, one per combination of scope and ad kind named in
 * the field comments, behind plain getters and setters. Unlike ZuFangDetailBean it is not
 * Serializable.
 */
package com.my.remote.bean;

public class ZufangZhiDingMoneyBean {
	/**
	 * This is an int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int status;
	private String country_refurbish;         //全区发刷新广告
	private String country_stick;             //全区发置顶广告
	private String local_refurbish;           //本地发刷新广告
	private String local_stick;               //本地发置顶广告

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCountry_refurbish() {
		return country_refurbish;
	}
	public void setCountry_refurbish(String country_refurbish) {
		this.country_refurbish = country_refurbish;
	}
	public String getCountry_stick() {
		return country_stick;
	}
	public void setCountry_stick(String country_stick) {
		this.country_stick = country_stick;
	}
	public String getLocal_refurbish() {
		return local_refurbish;
	}
	public void setLocal_refurbish(String local_refurbish) {
		this.local_refurbish = local_refurbish;
	}
	public String getLocal_stick() {
		return local_stick;
	}
	public void setLocal_stick(String local_stick) {
		this.local_stick = local_stick;
	}
}
