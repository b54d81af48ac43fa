/*
 * Holds the values of one listing as independent String fields with getters and setters, without
 * parsing or checking them. Compared with HouseDetailBean, it names some values differently:
 * sh_title for title, sh_detaill for sh_detail, sh_tel for phone and img for image. It also adds
 * sh_cityid. Every other field exists under the same name in HouseDetailBean, and this class has
 * no *name fields. Copying between the two beans has to map the differing names by hand, since
 * neither class converts to the other.
 */
package com.my.remote.house.bean;

/**
 * 二手房
 *
 */
public class SaleHouseBean {

	/**
	 * lng and lat are stored as text with no range check, so any string, including an empty one,
	 * is accepted.
	 */
	private String lng;
	private String lat;
	private String mra_bh;
	private String dizhi;
	private String sh_community;
	private String sh_cityid;
	private String sh_room;

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDizhi() {
		return dizhi;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public String getSh_community() {
		return sh_community;
	}

	public void setSh_community(String sh_community) {
		this.sh_community = sh_community;
	}

	public String getSh_cityid() {
		return sh_cityid;
	}

	public void setSh_cityid(String sh_cityid) {
		this.sh_cityid = sh_cityid;
	}

	public String getSh_room() {
		return sh_room;
	}

	public void setSh_room(String sh_room) {
		this.sh_room = sh_room;
	}

	public String getSh_area() {
		return sh_area;
	}

	public void setSh_area(String sh_area) {
		this.sh_area = sh_area;
	}

	public String getSh_price() {
		return sh_price;
	}

	public void setSh_price(String sh_price) {
		this.sh_price = sh_price;
	}

	private String sh_area;
	private String sh_price;

	/**
	 * Number-like values such as sh_total, sh_lev and sh_allev are strings, so comparing or
	 * sorting them as text puts "10" before "9".
	 */
	private String sh_total;
	private String sh_years;
	private String sh_ortt;
	private String sh_decrt;
	private String sh_lev;
	private String sh_allev;
	private String sh_title;

	public String getSh_total() {
		return sh_total;
	}

	public void setSh_total(String sh_total) {
		this.sh_total = sh_total;
	}

	public String getSh_years() {
		return sh_years;
	}

	public void setSh_years(String sh_years) {
		this.sh_years = sh_years;
	}

	public String getSh_ortt() {
		return sh_ortt;
	}

	public void setSh_ortt(String sh_ortt) {
		this.sh_ortt = sh_ortt;
	}

	public String getSh_decrt() {
		return sh_decrt;
	}

	public void setSh_decrt(String sh_decrt) {
		this.sh_decrt = sh_decrt;
	}

	public String getSh_lev() {
		return sh_lev;
	}

	public void setSh_lev(String sh_lev) {
		this.sh_lev = sh_lev;
	}

	public String getSh_allev() {
		return sh_allev;
	}

	public void setSh_allev(String sh_allev) {
		this.sh_allev = sh_allev;
	}

	public String getSh_title() {
		return sh_title;
	}

	public void setSh_title(String sh_title) {
		this.sh_title = sh_title;
	}

	public String getSh_detaill() {
		return sh_detaill;
	}

	public void setSh_detaill(String sh_detaill) {
		this.sh_detaill = sh_detaill;
	}

	public String getSh_cat() {
		return sh_cat;
	}

	public void setSh_cat(String sh_cat) {
		this.sh_cat = sh_cat;
	}

	public String getSh_linker() {
		return sh_linker;
	}

	public void setSh_linker(String sh_linker) {
		this.sh_linker = sh_linker;
	}

	public String getSh_tel() {
		return sh_tel;
	}

	public void setSh_tel(String sh_tel) {
		this.sh_tel = sh_tel;
	}

	public String getSh_subtype() {
		return sh_subtype;
	}

	public void setSh_subtype(String sh_subtype) {
		this.sh_subtype = sh_subtype;
	}

	public String getSh_sale() {
		return sh_sale;
	}

	public void setSh_sale(String sh_sale) {
		this.sh_sale = sh_sale;
	}

	/**
	 * The accessor names follow this spelling, so getSh_detaill and setSh_detaill are the only way
	 * to reach this value.
	 */
	private String sh_detaill;// 详细
	private String sh_cat;
	private String sh_linker;
	private String sh_tel;
	private String sh_subtype, sh_sale;

	/**
	 * img is a single string, not a list; this class has no picture set like HouseDetailBean's
	 * list.
	 */
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

}
