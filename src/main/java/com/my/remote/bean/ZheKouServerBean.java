/*
 * A read-only discounted service. cat is an int, so a missing value reads as 0, while the other
 * five fields are Strings that stay null.
 */
package com.my.remote.bean;

/**
 * One discounted service inside a ZheKouShopBean.
 */
public class ZheKouServerBean {

	private String mtp_bh;
	private int cat;
	private String zhekou;
	private String title;
	private String price;
	private String danweiname;

	public String getMtp_bh() {
		return mtp_bh;
	}

	public int getCat() {
		return cat;
	}

	public String getZhekou() {
		return zhekou;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getDanweiname() {
		return danweiname;
	}

}
