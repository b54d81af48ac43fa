/*
 * Serializable so instances can ride in an Intent extra; all nine fields are Strings, themselves
 * serializable, so no custom code is needed. With only getters, a bean created here directly has
 * every field null.
 */
package com.my.remote.love.bean;

import java.io.Serializable;

/**
 * One family member; handed to MessageSetting in the intent.
 */
public class FamilyListBean implements Serializable {

	private String id;
	private String feb_rat;
	private String feb_adr;
	private String feb_cs;
	private String feb_zt;
	private String feb_dtime;
	private String feb_rem;
	private String lng;
	private String lat;

	public String getId() {
		return id;
	}

	public String getFeb_rat() {
		return feb_rat;
	}

	public String getFeb_adr() {
		return feb_adr;
	}

	public String getFeb_cs() {
		return feb_cs;
	}

	public String getFeb_zt() {
		return feb_zt;
	}

	public String getFeb_dtime() {
		return feb_dtime;
	}

	public String getFeb_rem() {
		return feb_rem;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

}
