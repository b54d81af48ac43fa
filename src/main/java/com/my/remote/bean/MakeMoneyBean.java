/*
 * Holds one demand row as fields read through getters only. Nothing in the class sets them, so
 * each keeps its Java default (null, or 0 for twm_zt) until something fills it from outside, for
 * example by reflection.
 */
package com.my.remote.bean;

/**
 * One open demand in the make-money lists (hallhome_list, hallhome_list_keyword).
 * twm_zt is the demand state 0..4.
 */
public class MakeMoneyBean {

	private String id;
	private String image;
	private String name;
	private String title;
	private String xing;
	private String adr;
	private String vis;
	private String canyu;
	private String twm_des;
	private String time;
	/**
	 * Because this is an int, an absent value reads as 0, which cannot be told apart from state 0.
	 */
	private int twm_zt;
	private String jl;

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getXing() {
		return xing;
	}

	public String getAdr() {
		return adr;
	}

	public String getVis() {
		return vis;
	}

	public String getCanyu() {
		return canyu;
	}

	public String getTwm_des() {
		return twm_des;
	}

	public String getTime() {
		return time;
	}

	public int getTwm_zt() {
		return twm_zt;
	}

	public String getJl() {
		return jl;
	}

}
