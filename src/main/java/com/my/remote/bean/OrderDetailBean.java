/*
 * A read-only demand detail with getters only. shiming and twm_zt are ints, so a missing value
 * reads as 0, and an absent value cannot be told from an explicit 0. The picture list stays null
 * when absent.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Demand detail seen by a provider (hallhome_detail). twm_zt is the state 0..3,
 * shiming 0 means not verified.
 */
public class OrderDetailBean {

	private String image;
	private String canyu;
	private String title;
	private int shiming;
	private String vis;
	private String mra_acct;
	private String time;
	private String dizhi;
	/**
	 * lng and lat are kept as strings. Any map use must parse them and handle a null or
	 * non-numeric value.
	 */
	private String lng;
	private String lat;
	private String phone;
	private String describe;
	private int twm_zt;
	private ArrayList<NewsImageBean> list;

	public String getImage() {
		return image;
	}

	public String getCanyu() {
		return canyu;
	}

	public String getTitle() {
		return title;
	}

	public int getShiming() {
		return shiming;
	}

	public String getVis() {
		return vis;
	}

	public String getMra_acct() {
		return mra_acct;
	}

	public String getTime() {
		return time;
	}

	public String getDizhi() {
		return dizhi;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getPhone() {
		return phone;
	}

	public String getDescribe() {
		return describe;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public ArrayList<NewsImageBean> getList() {
		return list;
	}

}
