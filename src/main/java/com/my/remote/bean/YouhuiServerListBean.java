/*
 * Holds the text values of one list entry, with a getter and setter per field and no logic beyond
 * storing and returning each value. Every field is a String that stays null until set, and no call
 * order or shared state is involved.
 */
package com.my.remote.bean;

public class YouhuiServerListBean {

	private String jl;
	/**
	 * There is a single unnumbered mtm_rem here, unlike the mtm_rem0 to mtm_rem3 fields of
	 * YouhuiServerDetailBean. The other mtm_ fields use the same names as that class, with the
	 * same gaps: qbh and dk only for 0 and 3, and name only for 0.
	 */
	private String mtm_rem;
	private String price;
	private String mtp_time;
	public String getMtp_title() {
		return mtp_title;
	}
	public void setMtp_title(String mtp_title) {
		this.mtp_title = mtp_title;
	}
	/**
	 * Named danweiname, while YouhuiServerDetailBean uses danwei, so copying between the two beans
	 * has to map this name by hand.
	 */
	private String danweiname;
	/**
	 * mtp_bh, mtp_title, img, jl, mtm_rem, price and danweiname also appear in
	 * YouhuiShopServerBean, but the two classes are unrelated types. Values move between them only
	 * if a caller copies each one.
	 */
	private String mtp_bh;
	public String getMtp_bh() {
		return mtp_bh;
	}
	public void setMtp_bh(String mtp_bh) {
		this.mtp_bh = mtp_bh;
	}
	public String getMsi_bh() {
		return msi_bh;
	}
	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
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
	private String msi_bh;
	private String mtp_title;
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	private String img;
	public String getDanweiname() {
		return danweiname;
	}
	public void setDanweiname(String danweiname) {
		this.danweiname = danweiname;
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
	private String mtm_cat0;
	private String mtm_name0;
	private String mtm_dk0;
	private String mtm_cat1;
	private String mtm_zk;
	private String mtm_cat2;
	private String mtm_mj;
	private String mtm_jm;
	private String mtm_qbh3;
	private String mtm_qbh0;
	public String getMtp_time() {
		return mtp_time;
	}
	public void setMtp_time(String mtp_time) {
		this.mtp_time = mtp_time;
	}
	private String mtm_dk3;
	private String mtm_cat3;
}
