/*
 * Carries the detailed view of one share entry: mostly strings, one int and a ShareImg list, each
 * reached only through its own getter and setter. No method reads another field, so the values are
 * independent. For example, lng, lat and dizhi are separate strings, and setting one leaves the
 * others as they were.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class ShareDetailBean {

	private String adr;
	private String slc_fws;
	private String slc_dzs;
	private String time;
	private String tel;
	private String title;
	/**
	 * The only primitive field here, so it defaults to 0 rather than null, and an unset value
	 * cannot be told apart from an explicit 0.
	 */
	private int slc_jsta;
	private String content;
	/**
	 * Holds the same element type as ShareBean's imglist but is exposed through getList and
	 * setList; it is null until set.
	 */
	private ArrayList<ShareImg> list;
	private String typename;
	private String typeid;
	private String mra_bh;
	private String mra_nc;
	private String mra_img;
	private String slc_exp;
	private String kuaidi;
	private String quid;
	
	/**
	 * Stored as text, so a caller that needs numbers must parse them first; for example, "116.4"
	 * passed to Double.parseDouble gives 116.4.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	
	
	public String getMra_bh() {
		return mra_bh;
	}
	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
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

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSlc_fws() {
		return slc_fws;
	}
	public void setSlc_fws(String slc_fws) {
		this.slc_fws = slc_fws;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getSlc_dzs() {
		return slc_dzs;
	}
	public void setSlc_dzs(String slc_dzs) {
		this.slc_dzs = slc_dzs;
	}
	public String getAdr() {
		return adr;
	}
	public void setAdr(String adr) {
		this.adr = adr;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getSlc_jsta() {
		return slc_jsta;
	}
	public void setSlc_jsta(int slc_jsta) {
		this.slc_jsta = slc_jsta;
	}
	public ArrayList<ShareImg> getList() {
		return list;
	}
	/**
	 * Keeps the passed list object rather than a copy, so the bean and the caller share it.
	 */
	public void setList(ArrayList<ShareImg> list) {
		this.list = list;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getSlc_exp() {
		return slc_exp;
	}
	public void setSlc_exp(String slc_exp) {
		this.slc_exp = slc_exp;
	}
	public String getKuaidi() {
		return kuaidi;
	}
	public void setKuaidi(String kuaidi) {
		this.kuaidi = kuaidi;
	}
	public String getQuid() {
		return quid;
	}
	public void setQuid(String quid) {
		this.quid = quid;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getDizhi() {
		return dizhi;
	}
	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	
	
}
