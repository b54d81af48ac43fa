/*
 * One list row, filled from outside and read through getters only. msi_lev is the only int; every
 * other field is a String that stays null when absent.
 */
package com.my.remote.bean;

/**
 * One service or shop in the service lists; msi_lev 2 marks a level-2 shop.
 */
public class ServerShopBean {

	private String id;
	private String img;
	private String title;
	private String chengjiao;
	private String msi_regtime;
	private String msi_aut;
	private String address;
	private String fanwei;
	private String jl;
	/**
	 * Because this is an int, a missing msi_lev reads as 0 and is never taken for level 2.
	 */
	private int msi_lev;
	private String user_add;
	private String content;
	/**
	 * zhekou, price and danweiname are kept as text, and no price arithmetic happens here.
	 */
	private String zhekou;
	private String price;
	private String danweiname;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getChengjiao() {
		return chengjiao;
	}

	public String getMsi_regtime() {
		return msi_regtime;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public String getAddress() {
		return address;
	}

	public String getFanwei() {
		return fanwei;
	}

	public String getJl() {
		return jl;
	}

	public int getMsi_lev() {
		return msi_lev;
	}

	public String getUser_add() {
		return user_add;
	}

	public String getContent() {
		return content;
	}

	public String getZhekou() {
		return zhekou;
	}

	public String getPrice() {
		return price;
	}

	public String getDanweiname() {
		return danweiname;
	}

}
