/*
 * Holds one record of text values together with a list of YouhuiShopCardBean objects, using the
 * implicit no-argument constructor and a getter and setter per field. Each getter returns the
 * field exactly as its setter last stored it, and nothing is computed, converted, trimmed or
 * validated in between. All state is in the instance fields, no call order is needed, and a field
 * that was never set reads back as null. The only field that is not a String is list2, which links
 * this record to the card entries.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class YouhuiServerDetailBean {
   /**
    * The mtm_ fields form numbered groups that are not uniform: cat and rem exist for 0 through 3,
    * qbh and dk only for 0 and 3, and name only for 0, while zk, mj and jm carry no number. Code
    * that walks indices 0 to 3 therefore has to skip accessors that are not declared.
    */
   private String mtm_qbh0;
   private String mtm_name0;
   private String mtm_dk0;
   private String mtm_rem0;
   private String mtm_cat1;
   private String mtm_zk;
   private String mtm_rem1;
   private String mtm_cat0;
   /**
    * Kept as a String here, whereas ZhiYingDetailBean declares a field of the same name as int, so
    * values cannot move between the two without a conversion.
    */
   private String dengji;
   private String mtm_mj;
   private String mtm_jm;
   private String mtm_rem2;
   private String mtm_cat2;
   private String mtm_qbh3;
   private String mtm_rem3;
   private String mtm_cat3;
   private String mtm_dk3;
   /**
    * ktime, etime and time are three separate Strings; the class stores each one on its own and
    * puts no ordering or format rule on them.
    */
   private String ktime;
   private String etime;
   private String title;
   /**
    * Stored as text with no format check, so a caller that needs a number must parse it and handle
    * null or non-numeric content itself.
    */
   private String price;
   private String danwei;
   /**
    * dizhi and address are separate fields, as are phone and tel, and id and shop_id. Setting one
    * never fills the other, so readers must use whichever one was actually set.
    */
   private String dizhi;
   private String shoptitle;
   private String shoprem;
   private String baozhang;
   private String phone;
   /**
    * Held as a String rather than a boolean, so testing it means comparing text and allowing for
    * null.
    */
   private String is_shouchang;
   private String time;
   private String shop_id;
   private String shopmra_bh;
   private String id;
   private String img;
   private String tel;
   private String msi_lev;
   private String msi_aut;
   private String number;
   private String good_er;
   private String address;
   private String total;
   private String msi_rem;
   private String mra_nc;
   private String mra_img;
   private String mra_bh;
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
/**
 * lng, lat, jl and fuwuxiangmu are declared among the methods. Java resolves fields regardless of
 * where they are declared, so moving these lines changes nothing.
 */
private String lng;
   private String lat;
   /**
    * The setter keeps the caller's ArrayList object itself, and the getter hands that same object
    * back. An element added or removed through either reference is seen by every holder, and the
    * field stays null until setList2 runs.
    */
   private ArrayList<YouhuiShopCardBean> list2;
public String getJl() {
	return jl;
}
public void setJl(String jl) {
	this.jl = jl;
}
public String getDengji() {
	return dengji;
}
public void setDengji(String dengji) {
	this.dengji = dengji;
}
private String jl;
public String getMsi_lev() {
	return msi_lev;
}
public void setMsi_lev(String msi_lev) {
	this.msi_lev = msi_lev;
}
public String getFuwuxiangmu() {
	return fuwuxiangmu;
}
public void setFuwuxiangmu(String fuwuxiangmu) {
	this.fuwuxiangmu = fuwuxiangmu;
}
private String fuwuxiangmu;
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
public String getKtime() {
	return ktime;
}
public void setKtime(String ktime) {
	this.ktime = ktime;
}
public String getEtime() {
	return etime;
}
public void setEtime(String etime) {
	this.etime = etime;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}
public String getPrice() {
	return price;
}
public void setPrice(String price) {
	this.price = price;
}
public String getDanwei() {
	return danwei;
}
public void setDanwei(String danwei) {
	this.danwei = danwei;
}
/**
 * Coordinates are kept as text, so a caller needing a numeric position must parse both getLat and
 * getLng and cope with null or unparseable values.
 */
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
public String getShoptitle() {
	return shoptitle;
}
public void setShoptitle(String shoptitle) {
	this.shoptitle = shoptitle;
}
public String getShoprem() {
	return shoprem;
}
public void setShoprem(String shoprem) {
	this.shoprem = shoprem;
}
public String getBaozhang() {
	return baozhang;
}
public void setBaozhang(String baozhang) {
	this.baozhang = baozhang;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getIs_shouchang() {
	return is_shouchang;
}
public void setIs_shouchang(String is_shouchang) {
	this.is_shouchang = is_shouchang;
}
public String getTime() {
	return time;
}
public void setTime(String time) {
	this.time = time;
}
public String getShop_id() {
	return shop_id;
}
public void setShop_id(String shop_id) {
	this.shop_id = shop_id;
}
public String getShopmra_bh() {
	return shopmra_bh;
}
public void setShopmra_bh(String shopmra_bh) {
	this.shopmra_bh = shopmra_bh;
}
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
public String getMsi_rem() {
	return msi_rem;
}
public void setMsi_rem(String msi_rem) {
	this.msi_rem = msi_rem;
}
public ArrayList<YouhuiShopCardBean> getList2() {
	return list2;
}
public void setList2(ArrayList<YouhuiShopCardBean> list2) {
	this.list2 = list2;
}

}
