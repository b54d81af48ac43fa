/*
 * A Serializable order carrier like the service one. It adds ydc_bh, zong and jiesheng but has no
 * shop_id, zhekou_money or mtm_cat fields. Each of its seventeen String fields has a getter and
 * setter, so one screen can fill it and pass it whole in an Intent extra.
 */
package com.my.remote.bean;

import java.io.Serializable;

/**
 * An online shop order filled in on the order screen and handed in the intent to the pay screen.
 */
public class YouhuiPayShopBean implements Serializable {

	/**
	 * All fields are Strings, so the object serializes without custom logic and every value, null
	 * included, arrives as it was set.
	 */
	private String id;
	private String name;
	private String fuwu_money;
	private String mocBh;
	private String ydc_bh;
	private String jiaji_money;
	private String qita_money;
	private String content;
	/**
	 * lat and lng are strings and must be parsed before use as coordinates.
	 */
	private String lat;
	private String lng;
	private String dizhi;
	private String tel;
	private String type;
	private String start_time;
	private String end_time;
	/**
	 * zong and jiesheng are text set by the caller. Nothing here derives them from fuwu_money,
	 * jiaji_money or qita_money, so the caller must keep them consistent.
	 */
	private String zong;
	private String jiesheng;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
	}

	public String getMocBh() {
		return mocBh;
	}

	public void setMocBh(String mocBh) {
		this.mocBh = mocBh;
	}

	public String getYdc_bh() {
		return ydc_bh;
	}

	public void setYdc_bh(String ydc_bh) {
		this.ydc_bh = ydc_bh;
	}

	public String getJiaji_money() {
		return jiaji_money;
	}

	public void setJiaji_money(String jiaji_money) {
		this.jiaji_money = jiaji_money;
	}

	public String getQita_money() {
		return qita_money;
	}

	public void setQita_money(String qita_money) {
		this.qita_money = qita_money;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getZong() {
		return zong;
	}

	public void setZong(String zong) {
		this.zong = zong;
	}

	public String getJiesheng() {
		return jiesheng;
	}

	public void setJiesheng(String jiesheng) {
		this.jiesheng = jiesheng;
	}

}
