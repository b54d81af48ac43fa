/*
 * Four string fields with getters only; the class never assigns them, so each getter returns null
 * unless filled from outside.
 */
package com.my.remote.bean;

/**
 * One direct-sale shop.
 */
public class ZhiYingBean {

	private String msi_bh;
	private String img;
	private String title;
	private String rem;

	public String getMsi_bh() {
		return msi_bh;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getRem() {
		return rem;
	}

}
