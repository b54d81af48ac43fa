/*
 * Holds one share listing as plain strings plus a list of ShareImg entries, with one getter and
 * one setter per field and no other logic. Every field starts as null, and nothing is validated or
 * converted, so readers must handle null for any field whose setter has not run yet.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class ShareBean {

	private String acct;
	private String id;
	private String img;
	private String slc_title;
	private String slc_rem;
	private String slc_fws;
	private String tel;
	private String slc_dzs;
	private String adr;
	private String slc_fbtime;
	private String jl;
	/**
	 * Unlike the text fields, this holds ShareImg objects; it stays null unless setImglist is
	 * called, so check it before iterating.
	 */
	private ArrayList<ShareImg> imglist;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAcct() {
		return acct;
	}
	public void setAcct(String acct) {
		this.acct = acct;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSlc_title() {
		return slc_title;
	}
	public void setSlc_title(String slc_title) {
		this.slc_title = slc_title;
	}
	public String getSlc_rem() {
		return slc_rem;
	}
	public void setSlc_rem(String slc_rem) {
		this.slc_rem = slc_rem;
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
	public String getSlc_fbtime() {
		return slc_fbtime;
	}
	public void setSlc_fbtime(String slc_fbtime) {
		this.slc_fbtime = slc_fbtime;
	}

	public ArrayList<ShareImg> getImglist() {
		return imglist;
	}
	/**
	 * Stores the caller's list object itself, so later changes made through either reference show
	 * up in getImglist; the parameter is named list, but the property name seen through the
	 * accessors is imglist.
	 */
	public void setImglist(ArrayList<ShareImg> list) {
		this.imglist = list;
	}
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}

}
