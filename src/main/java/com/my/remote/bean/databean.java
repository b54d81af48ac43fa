/*
 * Groups one record's text fields with two lists, one of pdtlistBean and one of QuanListBean,
 * behind plain getters and setters. It does no parsing or validation, and every field starts null.
 * The class does not implement Serializable, unlike ZuFangDetailBean.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class databean {
	private String msi_bh;
	/**
	 * zhekou is kept as a String. Any numeric use requires the caller to parse it, and null or
	 * non-numeric text fails at that point.
	 */
	private String zhekou;
	private String cat;
	private String img;
	private String msi_name;
	private String dizhi;
	private String msi_tel;
	private String jl;
	private String address;
	private String content;
	/**
	 * The list getters and setters below hand out and store the list reference directly, so edits
	 * made on either side are shared. A list that was never set comes back as null rather than
	 * empty, so callers iterating it must check first.
	 */
	private ArrayList<pdtlistBean> pdtlist;
	private ArrayList<QuanListBean> quanlist;

	public String getMsi_bh() {
		return msi_bh;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMsi_name() {
		return msi_name;
	}

	public void setMsi_name(String msi_name) {
		this.msi_name = msi_name;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getMsi_tel() {
		return msi_tel;
	}

	public void setMsi_tel(String msi_tel) {
		this.msi_tel = msi_tel;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<pdtlistBean> getPdtlist() {
		return pdtlist;
	}

	public void setPdtlist(ArrayList<pdtlistBean> pdtlist) {
		this.pdtlist = pdtlist;
	}

	public ArrayList<QuanListBean> getQuanlist() {
		return quanlist;
	}

	public void setQuanlist(ArrayList<QuanListBean> quanlist) {
		this.quanlist = quanlist;
	}


}
