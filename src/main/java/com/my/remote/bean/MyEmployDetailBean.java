/*
 * Holds the detail of one record as thirty String fields and one int, tqr_sta, each with a getter
 * and setter that store and return the value unchanged. The fields fall into loose groups by
 * prefix: tqr_ values, several *_money amounts, mra_ values, service_ values, times and discount
 * fields. Nothing is derived from anything else, so a caller that shows a total or a discounted
 * price must compute it from the parsed values itself.
 */
package com.my.remote.bean;

public class MyEmployDetailBean {

	private String id;

	private String address;
	private String tel;
	private String tqr_rem;
	private String service_name;
	private String dengji;
	private String tqr_ktime;
	private String type;
	/**
	 * show_money, fuwu_money, jiaji_money and qita_money are separate Strings with no link between
	 * them. Setting one never updates another, and each must be parsed before amounts can be added
	 * or compared.
	 */
	private String show_money;
	private String fuwu_money;
	private String jiaji_money;
	private String qita_money;
	/**
	 * tqr_sta is the only int here and reads 0 until setTqr_sta is called, so an unset status and
	 * a status of 0 look the same.
	 */
	private int tqr_sta;

	/**
	 * mra_bh, mra_nc, mra_type and mra_img share a prefix but are set independently. Filling one
	 * does not imply the others are present, and each unset field reads null.
	 */
	private String mra_bh;
	private String mra_nc;
	private String mra_type;

	private String renzheng;
	private String chengjiao;
	/**
	 * start_time and end_time are independent Strings. No check keeps end_time after start_time,
	 * and their format is whatever the caller stored.
	 */
	private String start_time;
	private String end_time;
	private String good_er;
	private String fuwu_time;
	private String service_phone;
	private String service_address;
	private String service_not;
	private String service_content;
	private String logo;
	private String mra_img;
	private String dianpu;
	/**
	 * zhekou and zhekou_money are stored separately, and the bean applies neither to show_money.
	 * Any discounted amount must come from zhekou_money as set or be worked out by the caller.
	 */
	private String zhekou;
	private String zhekou_money;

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

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getTqr_sta() {
		return tqr_sta;
	}

	public void setTqr_sta(int tqr_sta) {
		this.tqr_sta = tqr_sta;
	}

	public String getTqr_ktime() {
		return tqr_ktime;
	}

	public void setTqr_ktime(String tqr_ktime) {
		this.tqr_ktime = tqr_ktime;
	}

	public String getShow_money() {
		return show_money;
	}

	public void setShow_money(String show_money) {
		this.show_money = show_money;
	}

	public String getFuwu_money() {
		return fuwu_money;
	}

	public void setFuwu_money(String fuwu_money) {
		this.fuwu_money = fuwu_money;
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTqr_rem() {
		return tqr_rem;
	}

	public void setTqr_rem(String tqr_rem) {
		this.tqr_rem = tqr_rem;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getMra_type() {
		return mra_type;
	}

	public void setMra_type(String mra_type) {
		this.mra_type = mra_type;
	}

	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}

	public String getRenzheng() {
		return renzheng;
	}

	public void setRenzheng(String renzheng) {
		this.renzheng = renzheng;
	}

	public String getChengjiao() {
		return chengjiao;
	}

	public void setChengjiao(String chengjiao) {
		this.chengjiao = chengjiao;
	}

	public String getService_phone() {
		return service_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public String getGood_er() {
		return good_er;
	}

	public void setGood_er(String good_er) {
		this.good_er = good_er;
	}

	public String getService_address() {
		return service_address;
	}

	public void setService_address(String service_address) {
		this.service_address = service_address;
	}

	public String getService_content() {
		return service_content;
	}

	public void setService_content(String service_content) {
		this.service_content = service_content;
	}

	public String getService_not() {
		return service_not;
	}

	public void setService_not(String service_not) {
		this.service_not = service_not;
	}

	public String getFuwu_time() {
		return fuwu_time;
	}

	public void setFuwu_time(String fuwu_time) {
		this.fuwu_time = fuwu_time;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDianpu() {
		return dianpu;
	}

	public void setDianpu(String dianpu) {
		this.dianpu = dianpu;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public String getZhekou_money() {
		return zhekou_money;
	}

	public void setZhekou_money(String zhekou_money) {
		this.zhekou_money = zhekou_money;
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

	/**
	 * type is declared among the first fields but its accessors come last, and member order has no
	 * effect in Java.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
