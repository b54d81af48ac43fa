/*
 * Holds four text values, sic_bh, sic_name, sic_val and sic_lmu, each with a getter and setter
 * that store and return it unchanged. YouhuiServerDetailBean and YouhuiShopDetailBean keep lists
 * of these as list2.
 */
package com.my.remote.bean;

public class YouhuiShopCardBean {
   private String sic_bh;
   private String sic_name;
   private String sic_val;
public String getSic_bh() {
	return sic_bh;
}
public void setSic_bh(String sic_bh) {
	this.sic_bh = sic_bh;
}
public String getSic_name() {
	return sic_name;
}
public void setSic_name(String sic_name) {
	this.sic_name = sic_name;
}
public String getSic_val() {
	return sic_val;
}
public void setSic_val(String sic_val) {
	this.sic_val = sic_val;
}
public String getSic_lmu() {
	return sic_lmu;
}
public void setSic_lmu(String sic_lmu) {
	this.sic_lmu = sic_lmu;
}
private String sic_lmu;
}
