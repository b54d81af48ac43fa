/*
 * Holds one record of text values plus three lists that nest the smaller beans: list1 of
 * YouhuiShopServerBean, list2 of YouhuiShopCardBean and listimg of YouhuiShopImageBean. Getters
 * return exactly what setters stored, with no conversion or checks, and any field never set reads
 * as null. Callers can fill the record through the setters in any order. The nested lists come
 * back as the same ArrayList objects that were passed in.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class YouhuiShopDetailBean {
   private String jl;
   private String lat;
   private String lng;
   private String dizhi;
   private String baozhang;
   /**
    * A String here, as in YouhuiServerDetailBean, but an int in ZhiYingDetailBean.
    */
   private String dengji;
private String total;
public String getTotal() {
	return total;
}
public void setTotal(String total) {
	this.total = total;
}
/**
 * Both list fields start as null, so code that iterates getList1 or getList2 needs a null check
 * until the matching setter has run.
 */
private ArrayList<YouhuiShopCardBean> list2;
private ArrayList<YouhuiShopServerBean> list1;
public String getJl() {
	return jl;
}
public void setJl(String jl) {
	this.jl = jl;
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
public String getBaozhang() {
	return baozhang;
}
public void setBaozhang(String baozhang) {
	this.baozhang = baozhang;
}
public String getDengji() {
	return dengji;
}
public void setDengji(String dengji) {
	this.dengji = dengji;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
private String phone;
   private String good_er;
public String getGood_er() {
	return good_er;
}
public void setGood_er(String good_er) {
	this.good_er = good_er;
}
private String mra_bh;
private String mra_nc;
private String mra_img;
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
private String shopmra_bh;
private String is_shouchang;
/**
 * shoucangshu and is_shouchang are stored separately, and changing one does not update the other.
 */
private String shoucangshu;
public String getIs_shouchang() {
	return is_shouchang;
}
public void setIs_shouchang(String is_shouchang) {
	this.is_shouchang = is_shouchang;
}
public String getShoucangshu() {
	return shoucangshu;
}
public void setShoucangshu(String shoucangshu) {
	this.shoucangshu = shoucangshu;
}
public String getShopmra_bh() {
	return shopmra_bh;
}
public void setShopmra_bh(String shopmra_bh) {
	this.shopmra_bh = shopmra_bh;
}
public String getIs_mayun() {
	return is_mayun;
}
public void setIs_mayun(String is_mayun) {
	this.is_mayun = is_mayun;
}
/**
 * Kept as text, so any test on it compares strings and must allow for null.
 */
private String is_mayun;
public String getMsi_rem() {
	return msi_rem;
}
public void setMsi_rem(String msi_rem) {
	this.msi_rem = msi_rem;
}
private String msi_rem;
public String getImg() {
	return img;
}
public void setImg(String img) {
	this.img = img;
}
public String getMsi_aut() {
	return msi_aut;
}
public void setMsi_aut(String msi_aut) {
	this.msi_aut = msi_aut;
}
public String getMsi_lev() {
	return msi_lev;
}
public void setMsi_lev(String msi_lev) {
	this.msi_lev = msi_lev;
}
private String img;
private String msi_aut;
private String msi_lev;
public String getFanwei() {
	return fanwei;
}
public void setFanwei(String fanwei) {
	this.fanwei = fanwei;
}
private String fanwei;
public ArrayList<YouhuiShopImageBean> getListimg() {
	return listimg;
}
public void setListimg(ArrayList<YouhuiShopImageBean> listimg) {
	this.listimg = listimg;
}
/**
 * The setter stores the caller's list itself rather than a copy, so later edits to that list
 * through any reference change what getListimg returns.
 */
private ArrayList<YouhuiShopImageBean> listimg;
public ArrayList<YouhuiShopCardBean> getList2() {
	return list2;
}
public void setList2(ArrayList<YouhuiShopCardBean> list2) {
	this.list2 = list2;
}
public ArrayList<YouhuiShopServerBean> getList1() {
	return list1;
}
public void setList1(ArrayList<YouhuiShopServerBean> list1) {
	this.list1 = list1;
}

/**
 * These accessors read fields declared further down, which Java allows because fields need not
 * come before the methods that use them.
 */
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getTime() {
	return time;
}
public void setTime(String time) {
	this.time = time;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}
public String getTel() {
	return tel;
}
public void setTel(String tel) {
	this.tel = tel;
}
public String getAddress() {
	return address;
}
public void setAddress(String address) {
	this.address = address;
}
/**
 * id, tel, address and title are independent of phone, dizhi and the mra_ fields, and each setter
 * writes only its own field.
 */
private String id;
private String time;
private String title;
private String tel;
private String address;
}
