/*
 * Pairs two text values, sbi_bh and sbi_path, with a getter and setter each; YouhuiShopDetailBean
 * keeps these in its listimg list.
 */
package com.my.remote.bean;

public class YouhuiShopImageBean {
    private String sbi_bh;
    private String sbi_path;
public String getSbi_bh() {
	return sbi_bh;
}
public void setSbi_bh(String sbi_bh) {
	this.sbi_bh = sbi_bh;
}
public String getSbi_path() {
	return sbi_path;
}
public void setSbi_path(String sbi_path) {
	this.sbi_path = sbi_path;
}
}
