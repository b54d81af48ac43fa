/*
 * Six string fields with getters and no setters, so each returns null unless filled from outside
 * the class; price is held as text, not a number.
 */
package com.my.remote.bean;

/**
 * One discounted service inside databean's pdtlist.
 */
public class pdtlistBean {

	private String img;
	private String title;
	private String price;
	private String danweiname;
	private String mtm_rem;
	private String mtp_bh;

	public String getImg() {
		return img;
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

	public String getMtm_rem() {
		return mtm_rem;
	}

	public String getMtp_bh() {
		return mtp_bh;
	}

}
