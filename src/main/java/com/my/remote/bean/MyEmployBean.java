/*
 * Holds one record of eight String fields and an int status, teo_sta. Each field is read and
 * written through a plain getter and setter.
 */
package com.my.remote.bean;

public class MyEmployBean {

	private String id;
	private String tel;
	private String teo_rem;
	private String shopName;
	private String typename;
	/**
	 * show_money is text, so it comes back exactly as stored and needs parsing before any
	 * arithmetic.
	 */
	private String show_money;
	private String teo_ktime;
	private String teo_cat;
	/**
	 * teo_sta reads 0 until setTeo_sta is called, so a status of 0 and a status never set look the
	 * same.
	 */
	private int teo_sta;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTeo_rem() {
		return teo_rem;
	}

	public void setTeo_rem(String teo_rem) {
		this.teo_rem = teo_rem;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getTeo_ktime() {
		return teo_ktime;
	}

	public void setTeo_ktime(String teo_ktime) {
		this.teo_ktime = teo_ktime;
	}

	public String getTeo_cat() {
		return teo_cat;
	}

	public void setTeo_cat(String teo_cat) {
		this.teo_cat = teo_cat;
	}

	public int getTeo_sta() {
		return teo_sta;
	}

	public void setTeo_sta(int teo_sta) {
		this.teo_sta = teo_sta;
	}

}
