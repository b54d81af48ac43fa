/*
 * Holds fifteen text fields, among them lat, lng and dizhi, behind plain getters and setters, and
 * implements Serializable so a whole instance can be written and read back through Java object
 * serialization. Every field is a String, which is itself serializable, so no field needs special
 * handling for that. Setters store values unchanged and unset fields read as null.
 */
package com.my.remote.love.bean;

import java.io.Serializable;

public class FindPersonMapBean implements Serializable {

	private String flt_bh;
	private String mra_nc;

	private String mra_img;
	private String shiming;
	private String jmbh;
	private String city;
	private String flt_ltime;
	/**
	 * jl and days are also plain text, with no parsing or arithmetic done on them here.
	 */
	private String jl;
	private String flt_cs;
	private String flt_other;
	private String fts_rem;
	private String days;
	/**
	 * lat and lng are kept as text, and neither setter checks that the value is numeric or in
	 * range, so a caller needing numbers must parse them itself and handle null first.
	 */
	private String lat;
	private String lng;
	private String dizhi;

	public String getFlt_bh() {
		return flt_bh;
	}

	public void setFlt_bh(String flt_bh) {
		this.flt_bh = flt_bh;
	}

	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	public String getMra_img() {
		return mra_img;
	}

	public void setMra_img(String mra_img) {
		this.mra_img = mra_img;
	}

	public String getJmbh() {
		return jmbh;
	}

	public void setJmbh(String jmbh) {
		this.jmbh = jmbh;
	}

	public String getShiming() {
		return shiming;
	}

	public void setShiming(String shiming) {
		this.shiming = shiming;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFlt_ltime() {
		return flt_ltime;
	}

	public void setFlt_ltime(String flt_ltime) {
		this.flt_ltime = flt_ltime;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getFlt_cs() {
		return flt_cs;
	}

	public void setFlt_cs(String flt_cs) {
		this.flt_cs = flt_cs;
	}

	public String getFlt_other() {
		return flt_other;
	}

	public void setFlt_other(String flt_other) {
		this.flt_other = flt_other;
	}

	public String getFts_rem() {
		return fts_rem;
	}

	public void setFts_rem(String fts_rem) {
		this.fts_rem = fts_rem;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
}
