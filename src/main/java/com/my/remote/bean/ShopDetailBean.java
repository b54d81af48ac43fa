/*
 * A read-only shop detail with getters only. dengji is the only int, so an absent level reads as
 * 0. Every other field, the picture list included, stays null when missing.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Shop detail (shop_detail). dengji is the membership level 0..4.
 */
public class ShopDetailBean {

	private String id;
	private String img;
	private String title;
	private String msi_aut;
	private String dizhi;
	private String msi_rem;
	/**
	 * list holds ShareImg pictures and is null, not empty, when absent, so check it before
	 * iterating.
	 */
	private ArrayList<ShareImg> list;
	private String tel;
	private String total;
	private String number;
	private String good_er;
	private String zhekou;
	/**
	 * lng and lat are text and must be parsed for any map use.
	 */
	private String lng;
	private String lat;
	private String dianpu;
	private String is_shouchang;
	private String fanwei;
	private int dengji;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public String getDizhi() {
		return dizhi;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public ArrayList<ShareImg> getList() {
		return list;
	}

	public String getTel() {
		return tel;
	}

	public String getTotal() {
		return total;
	}

	public String getNumber() {
		return number;
	}

	public String getGood_er() {
		return good_er;
	}

	public String getZhekou() {
		return zhekou;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getDianpu() {
		return dianpu;
	}

	public String getIs_shouchang() {
		return is_shouchang;
	}

	public String getFanwei() {
		return fanwei;
	}

	public int getDengji() {
		return dengji;
	}

}
