/*
 * Holds the text values of one entry in the list1 of YouhuiShopDetailBean, each with a getter and
 * setter that store and return it unchanged. Every field is null until set.
 */
package com.my.remote.bean;

public class YouhuiShopServerBean {
    private String mtp_bh;
    private String mtp_title;
public String getMtp_bh() {
	return mtp_bh;
}
public void setMtp_bh(String mtp_bh) {
	this.mtp_bh = mtp_bh;
}
public String getMtp_title() {
	return mtp_title;
}
public void setMtp_title(String mtp_title) {
	this.mtp_title = mtp_title;
}
public String getImg() {
	return img;
}
public void setImg(String img) {
	this.img = img;
}
public String getJl() {
	return jl;
}
public void setJl(String jl) {
	this.jl = jl;
}
public String getMtm_rem() {
	return mtm_rem;
}
public void setMtm_rem(String mtm_rem) {
	this.mtm_rem = mtm_rem;
}
public String getPrice() {
	return price;
}
public void setPrice(String price) {
	this.price = price;
}
public String getDanweiname() {
	return danweiname;
}
public void setDanweiname(String danweiname) {
	this.danweiname = danweiname;
}
private String img;
private String jl;
private String mtm_rem;
private String price;
private String danweiname;
public String getMtp_wms() {
	return mtp_wms;
}
public void setMtp_wms(String mtp_wms) {
	this.mtp_wms = mtp_wms;
}
/**
 * mtp_wms exists only in this class. YouhuiServerListBean shares the names of all the other fields
 * here but has no counterpart for this one.
 */
private String mtp_wms;
}
