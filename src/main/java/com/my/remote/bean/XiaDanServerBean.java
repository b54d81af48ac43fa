/*
 * Carries one item's listing and shop data, four numbered groups of mtm_ coupon fields, an int
 * status and a msg string. The class only stores and returns values. It never checks that a
 * group's fields agree with one another or that an amount is numeric. Several pairs look alike but
 * are independent fields, such as phone and tel, dizhi and address, and img and shopimg.
 */
package com.my.remote.bean;

public class XiaDanServerBean {

	private String title;
	private String pri;
	private String img;
	private String dizhi;
	private String phone;
	private String tel;
	private String id;
	/**
	 * Separate from id; both are strings, and neither is derived from the other.
	 */
	private String shop_id;
	
	private String address;
	private String jl;
	private String shop_title;
	private String shopimg;
	
	/**
	 * Independent of shop_title; the bean keeps both and never copies one into the other.
	 */
	private String danweiname;//商店名称	
	private String mtm_rem;  //描述

	/**
	 * Reads 0 until setStatus runs, so an unset status looks the same as an explicit 0; msg beside
	 * it reads null until set.
	 */
	private int status;
	private String msg;
	/**
	 * The fields ending in 0 form the first group, and only this group has mtm_money0 and
	 * mtm_name0; an mtm_qbh field appears only in groups 0 and 3.
	 */
	private String mtm_cat0;	
	private String mtm_qbh0;	
	private String mtm_money0;
	private String mtm_name0;//现金劵	
	private String mtm_dk0;    //代金券面值	
	private String mtm_rem0;//代金券旧余额	
	/**
	 * Group 1 has only a cat field and a rem field with the suffix; its value field mtm_zk has no
	 * number, so code that builds field names from a suffix would miss it.
	 */
	private String mtm_cat1;  //折扣		
	private String mtm_zk;	//折扣券面值		
	private String mtm_rem1;//折扣券旧余额	
	/**
	 * Group 2 holds two amounts, mtm_mj and mtm_jm, both as text. With "100" and "10", a caller
	 * that parses them gets 100 and 10, and nothing here checks that the second is the smaller.
	 */
	private String mtm_cat2;//满减券		
	private String mtm_mj;  //满减券满足金额	
	private String mtm_jm; //满减券减免金额	
	private String mtm_rem2;//满减券旧余额	
	/**
	 * Group 3 follows group 0's qbh, dk and rem layout but has no money or name field.
	 */
	private String mtm_cat3;//兑换券		
	private String mtm_qbh3;	//兑换券编号		
	private String mtm_dk3;//兑换券面值		
	private String mtm_rem3;//兑换券旧余额
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPri() {
		return pri;
	}
	public void setPri(String pri) {
		this.pri = pri;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getDizhi() {
		return dizhi;
	}
	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
	}
	public String getShop_title() {
		return shop_title;
	}
	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}
	public String getShopimg() {
		return shopimg;
	}
	public void setShopimg(String shopimg) {
		this.shopimg = shopimg;
	}
	public String getDanweiname() {
		return danweiname;
	}
	public void setDanweiname(String danweiname) {
		this.danweiname = danweiname;
	}
	public String getMtm_rem() {
		return mtm_rem;
	}
	public void setMtm_rem(String mtm_rem) {
		this.mtm_rem = mtm_rem;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getMtm_cat0() {
		return mtm_cat0;
	}
	public void setMtm_cat0(String mtm_cat0) {
		this.mtm_cat0 = mtm_cat0;
	}
	public String getMtm_qbh0() {
		return mtm_qbh0;
	}
	public void setMtm_qbh0(String mtm_qbh0) {
		this.mtm_qbh0 = mtm_qbh0;
	}
	public String getMtm_money0() {
		return mtm_money0;
	}
	public void setMtm_money0(String mtm_money0) {
		this.mtm_money0 = mtm_money0;
	}
	public String getMtm_name0() {
		return mtm_name0;
	}
	public void setMtm_name0(String mtm_name0) {
		this.mtm_name0 = mtm_name0;
	}
	public String getMtm_dk0() {
		return mtm_dk0;
	}
	public void setMtm_dk0(String mtm_dk0) {
		this.mtm_dk0 = mtm_dk0;
	}
	public String getMtm_rem0() {
		return mtm_rem0;
	}
	public void setMtm_rem0(String mtm_rem0) {
		this.mtm_rem0 = mtm_rem0;
	}
	public String getMtm_cat1() {
		return mtm_cat1;
	}
	public void setMtm_cat1(String mtm_cat1) {
		this.mtm_cat1 = mtm_cat1;
	}
	public String getMtm_zk() {
		return mtm_zk;
	}
	public void setMtm_zk(String mtm_zk) {
		this.mtm_zk = mtm_zk;
	}
	public String getMtm_rem1() {
		return mtm_rem1;
	}
	public void setMtm_rem1(String mtm_rem1) {
		this.mtm_rem1 = mtm_rem1;
	}
	public String getMtm_cat2() {
		return mtm_cat2;
	}
	public void setMtm_cat2(String mtm_cat2) {
		this.mtm_cat2 = mtm_cat2;
	}
	public String getMtm_mj() {
		return mtm_mj;
	}
	public void setMtm_mj(String mtm_mj) {
		this.mtm_mj = mtm_mj;
	}
	public String getMtm_jm() {
		return mtm_jm;
	}
	public void setMtm_jm(String mtm_jm) {
		this.mtm_jm = mtm_jm;
	}
	public String getMtm_rem2() {
		return mtm_rem2;
	}
	public void setMtm_rem2(String mtm_rem2) {
		this.mtm_rem2 = mtm_rem2;
	}
	public String getMtm_cat3() {
		return mtm_cat3;
	}
	public void setMtm_cat3(String mtm_cat3) {
		this.mtm_cat3 = mtm_cat3;
	}
	public String getMtm_qbh3() {
		return mtm_qbh3;
	}
	public void setMtm_qbh3(String mtm_qbh3) {
		this.mtm_qbh3 = mtm_qbh3;
	}
	public String getMtm_dk3() {
		return mtm_dk3;
	}
	public void setMtm_dk3(String mtm_dk3) {
		this.mtm_dk3 = mtm_dk3;
	}
	public String getMtm_rem3() {
		return mtm_rem3;
	}
	public void setMtm_rem3(String mtm_rem3) {
		this.mtm_rem3 = mtm_rem3;
	}
	
}
