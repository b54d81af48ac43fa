/*
 * Holds fifteen String fields with a getter and setter each and implements Serializable, so an
 * instance can be written and read back whole through Java object serialization. Its layout
 * parallels FindPersonMapBean, with ftt_ fields where that class has flt_ ones and ftt_sit in the
 * slot of fts_rem. The two types are unrelated, so neither can be cast to the other.
 */
package com.my.remote.love.bean;

import java.io.Serializable;

public class FindPersonMapBeanDuiDuiPengBean implements Serializable {

	private String ftt_bh;
	private String mra_nc;
	private String mra_img;
	private String shiming;
	private String jmbh;
	private String city;
	private String ftt_dtime;
	/**
	 * jl and days, like every other field here, are passed in and out by reference with no
	 * conversion.
	 */
	private String jl;
	private String ftt_cs;
	private String ftt_other;
	private String ftt_sit;
	private String days;
	/**
	 * lat and lng stay as text; the setters accept any string or null, so numeric parsing and
	 * range checks fall to whoever reads them.
	 */
	private String lat;
	private String lng;
	private String dizhi;

	public String getFtt_bh() {
		return ftt_bh;
	}

	public void setFtt_bh(String ftt_bh) {
		this.ftt_bh = ftt_bh;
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

	public String getFtt_dtime() {
		return ftt_dtime;
	}

	public void setFtt_dtime(String ftt_dtime) {
		this.ftt_dtime = ftt_dtime;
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

	public String getFtt_cs() {
		return ftt_cs;
	}

	public void setFtt_cs(String ftt_cs) {
		this.ftt_cs = ftt_cs;
	}

	public String getFtt_other() {
		return ftt_other;
	}

	public void setFtt_other(String ftt_other) {
		this.ftt_other = ftt_other;
	}

	public String getFtt_sit() {
		return ftt_sit;
	}

	public void setFtt_sit(String ftt_sit) {
		this.ftt_sit = ftt_sit;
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
