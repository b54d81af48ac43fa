/*
 * Carries the same eleven String fields as BBMyloveBean, declared in a different order, each with
 * a plain getter and setter and no other behaviour. The two classes share no supertype beyond
 * Object, so a value of one cannot stand in for the other; moving data between them means calling
 * each getter and the matching setter in turn.
 */
package com.my.remote.love.bean;

public class BBlovelevmsgBean {
	/**
	 * Declaration order has no effect on the accessors; every field starts null and is stored and
	 * returned exactly as passed, without checks.
	 */
	private String flh_bh;
	private String new_rem;
	private String mra_nc;
	private String city;
	private String guanzhu;
	private String flh_title;

	private String flh_sary;
	private String flh_ftime;

	private String flh_zt;

	private String flh_simg;
	private String flh_vist;

	public String getFlh_bh() {
		return flh_bh;
	}

	public void setFlh_bh(String flh_bh) {
		this.flh_bh = flh_bh;
	}

	public String getNew_rem() {
		return new_rem;
	}

	public void setNew_rem(String new_rem) {
		this.new_rem = new_rem;
	}

	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGuanzhu() {
		return guanzhu;
	}

	public void setGuanzhu(String guanzhu) {
		this.guanzhu = guanzhu;
	}

	public String getFlh_title() {
		return flh_title;
	}

	public void setFlh_title(String flh_title) {
		this.flh_title = flh_title;
	}

	public String getFlh_simg() {
		return flh_simg;
	}

	public void setFlh_simg(String flh_simg) {
		this.flh_simg = flh_simg;
	}

	public String getFlh_sary() {
		return flh_sary;
	}

	public void setFlh_sary(String flh_sary) {
		this.flh_sary = flh_sary;
	}

	public String getFlh_ftime() {
		return flh_ftime;
	}

	public void setFlh_ftime(String flh_ftime) {
		this.flh_ftime = flh_ftime;
	}

	public String getFlh_zt() {
		return flh_zt;
	}

	public void setFlh_zt(String flh_zt) {
		this.flh_zt = flh_zt;
	}

	public String getFlh_vist() {
		return flh_vist;
	}

	public void setFlh_vist(String flh_vist) {
		this.flh_vist = flh_vist;
	}

}
