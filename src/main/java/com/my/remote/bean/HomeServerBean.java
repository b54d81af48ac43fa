/*
 * Holds one service entry as nine Strings: two identifiers, an image, jl, shop and unit names, a
 * title, a price and a time. Each has a plain getter and setter that store and return the value
 * unchanged.
 */
package com.my.remote.bean;

public class HomeServerBean {

	
	private String mtp_bh;
	private String msi_bh;
	
	public String getMtp_bh() {
		return mtp_bh;
	}
	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}
	public String getMsi_bh() {
		return msi_bh;
	}
	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}
	/**
	 * getJl and setJl use jl although it is declared further down. Java resolves instance fields
	 * across the whole class, so the declaration order has no effect here.
	 */
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}
	private String img;
	private String jl;
	private String shopname;
	private String mtp_title;
	private String danweiname;
	/**
	 * price is kept as text and returned exactly as stored, so it needs parsing before use as a
	 * number.
	 */
	private String price;
	private String mtp_time;
	public String getMtp_title() {
		return mtp_title;
	}
	public void setMtp_title(String mtp_title) {
		this.mtp_title = mtp_title;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getDanweiname() {
		return danweiname;
	}
	public void setDanweiname(String danweiname) {
		this.danweiname = danweiname;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getMtp_time() {
		return mtp_time;
	}
	public void setMtp_time(String mtp_time) {
		this.mtp_time = mtp_time;
	}
	
	
}
