/*
 * Holds the detail of one purchase: title, content, the buy* fields, money, lng and lat, contact
 * fields, two status values, and two lists, one of ListBean entries and one of imgurl entries. The
 * getters return the stored references themselves, and the setters keep whatever is passed. No
 * copying or checking happens, so a list that was never set reads as null rather than empty.
 */
package com.my.remote.bean;

import java.util.ArrayList;
import java.util.List;

public class MyBuyDetailBean {

	private String title;
	private String content;
	private String buycity;
	private String buyname;
	private String buytel;
	private String buyadr;
	private String burem;
	private String burtime;
	private String dtcount;
	private String money;
	private String lng;
	private String lat;
	private String dizhi;
	private String mra_acct;
	private String tel;
	private String slc_dzs;
	private String slc_fws;
	private String time;
	private String slc_jsta;
	/**
	 * Two status fields sit side by side: slc_jsta is a String that defaults to null, and sma_jsta
	 * is an int that defaults to 0.
	 */
	private int sma_jsta;
	
	/**
	 * listpro is typed as ArrayList, so setListpro accepts only an ArrayList. list accepts any
	 * List implementation.
	 */
	private ArrayList<ListBean> listpro;
	private List<imgurl> list;
	
	
	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this bean's contents. It returns null until setList is called.
	 */
	public List<imgurl> getList() {
		return list;
	}

	public void setList(List<imgurl> list) {
		this.list = list;
	}

	/**
	 * Like getList, this hands out the bean's own ArrayList, so a caller that sorts or edits it
	 * changes what later callers see.
	 */
	public ArrayList<ListBean> getListpro() {
		return listpro;
	}

	public void setListpro(ArrayList<ListBean> listpro) {
		this.listpro = listpro;
	}

	public String getMra_acct() {
		return mra_acct;
	}

	public void setMra_acct(String mra_acct) {
		this.mra_acct = mra_acct;
	}


	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSlc_fws() {

		return slc_fws;
	}

	public void setSlc_fws(String slc_fws) {
		this.slc_fws = slc_fws;
	}

	public String getSlc_dzs() {
		return slc_dzs;
	}

	public void setSlc_dzs(String slc_dzs) {
		this.slc_dzs = slc_dzs;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSlc_jsta() {
		return slc_jsta;
	}

	public void setSlc_jsta(String slc_jsta) {
		this.slc_jsta = slc_jsta;
	}

	public int getSma_jsta() {
		return sma_jsta;
	}

	public void setSma_jsta(int sma_jsta) {
		this.sma_jsta = sma_jsta;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBuycity() {
		return buycity;
	}

	public void setBuycity(String buycity) {
		this.buycity = buycity;
	}

	public String getBuyname() {
		return buyname;
	}

	public void setBuyname(String buyname) {
		this.buyname = buyname;
	}

	public String getBuytel() {
		return buytel;
	}

	public void setBuytel(String buytel) {
		this.buytel = buytel;
	}

	public String getBuyadr() {
		return buyadr;
	}

	public void setBuyadr(String buyadr) {
		this.buyadr = buyadr;
	}

	public String getBurem() {
		return burem;
	}

	public void setBurem(String burem) {
		this.burem = burem;
	}

	public String getBurtime() {
		return burtime;
	}

	public void setBurtime(String burtime) {
		this.burtime = burtime;
	}

	public String getDtcount() {
		return dtcount;
	}

	public void setDtcount(String dtcount) {
		this.dtcount = dtcount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * lng and lat are Strings, so they need parsing before use as coordinates or numbers.
	 */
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
