/*
 * Holds one record of text values, one int and a list of ShareImg objects, each behind a getter
 * and setter that store and return the value unchanged. Reference fields read as null until set,
 * while the int reads as 0. No call order or shared state is involved, and the list is kept by
 * reference, not copied.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class ZhiYingDetailBean {

	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getMsi_aut() {
		return msi_aut;
	}
	public void setMsi_aut(String msi_aut) {
		this.msi_aut = msi_aut;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getGood_er() {
		return good_er;
	}
	public void setGood_er(String good_er) {
		this.good_er = good_er;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMsi_rem() {
		return msi_rem;
	}
	public void setMsi_rem(String msi_rem) {
		this.msi_rem = msi_rem;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIs_shouchang() {
		return is_shouchang;
	}
	public void setIs_shouchang(String is_shouchang) {
		this.is_shouchang = is_shouchang;
	}
	private String img;
	private String tel;
	private String msi_aut;
	private String number;
	private String good_er;
	private String address;
	private String total;
	private String title;
	private String msi_rem;
	private String time;
	private String is_shouchang;
	/**
	 * dianpu, fanwei, zhekou and dizhi are plain text with no format rule, and each setter writes
	 * only its own field.
	 */
	private String dianpu;
	public String getDianpu() {
		return dianpu;
	}
	public void setDianpu(String dianpu) {
		this.dianpu = dianpu;
	}
	public String getFanwei() {
		return fanwei;
	}
	public void setFanwei(String fanwei) {
		this.fanwei = fanwei;
	}
	/**
	 * Unlike the String dengji of YouhuiServerDetailBean and YouhuiShopDetailBean, this one is an
	 * int. An unset record therefore reads as 0 and cannot be told apart from one set to 0.
	 */
	public int getDengji() {
		return dengji;
	}
	public void setDengji(int dengji) {
		this.dengji = dengji;
	}
	private String fanwei;
	private int dengji;
	/**
	 * lng and lat are text, so a caller needing numbers must parse them and handle null or
	 * malformed values.
	 */
	private String lng;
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
	private String lat;
	private String dizhi;
	/**
	 * The list passed to setList is the same object that getList returns, so changes made through
	 * the caller's reference also show here; it is null until set.
	 */
	private ArrayList<ShareImg> list;
	public ArrayList<ShareImg> getList() {
		return list;
	}
	public void setList(ArrayList<ShareImg> list) {
		this.list = list;
	}
	public String getZhekou() {
		return zhekou;
	}
	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}
	private String zhekou;
	private String mra_nc;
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
	private String mra_img;
	public String getMra_bh() {
		return mra_bh;
	}
	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}
	private String mra_bh;
	
	
}
