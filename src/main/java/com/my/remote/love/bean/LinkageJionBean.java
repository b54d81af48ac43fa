package com.my.remote.love.bean;

/**
 * Answer of linkage_jion / mstch_jion: member count and the user's real-name flag.
 */
public class LinkageJionBean {

	private int status;
	private String msg;
	private String linkjoinnum;
	private String shiming;
	private String img;
	private String mra_nc;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getLinkjoinnum() {
		return linkjoinnum;
	}

	public String getShiming() {
		return shiming;
	}

	public String getImg() {
		return img;
	}

	public String getMra_nc() {
		return mra_nc;
	}

}
