/*
 * Holds one listing's full set of values as plain mutable fields behind getter and setter pairs,
 * with no parsing, validation or derived computation. Every value, including coordinates, price,
 * area and counts, is stored as a String exactly as set, and the picture set is held as an
 * ArrayList of imgurl. Fields start as null and stay so until their setter runs. No setter touches
 * another field, so they can be called in any order. Several codes have a separate *name partner
 * field, and the two are kept apart.
 */
package com.my.remote.house.bean;

import com.my.remote.bean.imgurl;

import java.util.ArrayList;

public class HouseDetailBean {
	/**
	 * These *name fields are separate from their codes (sh_cat, sh_subtype, sh_ortt, sh_sale,
	 * sh_decrt, sh_room). Setting a code never fills or clears the matching name, so whoever fills
	 * the bean must set both for them to agree.
	 */
	private String sh_catname, sh_subtypename, sh_orttname, sh_salename;

	private String sh_decrtname, sh_roomname;

	/**
	 * Coordinates are kept as text and getLng and getLat return them unparsed, so a caller needing
	 * numbers must convert them and handle null or malformed values itself.
	 */
	private String lng;
	private String mra_bh;

	/**
	 * mra_nc is declared further down; Java lets accessors use a field before its declaration, so
	 * moving field declarations does not change behaviour.
	 */
	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	private String mra_img;
	private String mra_nc;

	public String getMra_img() {
		return mra_img;
	}

	public void setMra_img(String mra_img) {
		this.mra_img = mra_img;
	}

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

	private String lat;
	private String dizhi;
	private String qu_id;
	private String sh_detail;
	private String title;
	private String sh_community;
	private String sh_linker;
	private String phone;
	/**
	 * These fifteen fields share one declaration but are independent. sh_visit, sh_years,
	 * sh_status, sh_lev and sh_allev have no *name counterpart, unlike sh_subtype, sh_ortt,
	 * sh_sale, sh_cat, sh_decrt and sh_room.
	 */
	private String time, sh_subtype, sh_visit, sh_years, sh_ortt, sh_sale, sh_status, sh_price, sh_cat, sh_area, sh_total, sh_decrt, sh_room, sh_lev, sh_allev;
	private String day;

	/**
	 * The picture set starts null rather than empty, so a reader must null-check it before
	 * iterating.
	 */
	private ArrayList<imgurl> list;

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getSh_detail() {
		return sh_detail;
	}

	public void setSh_detail(String sh_detail) {
		this.sh_detail = sh_detail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSh_community() {
		return sh_community;
	}

	public void setSh_community(String sh_community) {
		this.sh_community = sh_community;
	}

	public String getSh_linker() {
		return sh_linker;
	}

	public void setSh_linker(String sh_linker) {
		this.sh_linker = sh_linker;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSh_subtype() {
		return sh_subtype;
	}

	public void setSh_subtype(String sh_subtype) {
		this.sh_subtype = sh_subtype;
	}

	public String getSh_visit() {
		return sh_visit;
	}

	public void setSh_visit(String sh_visit) {
		this.sh_visit = sh_visit;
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

	public String getSh_orttname() {
		return sh_orttname;
	}

	public void setSh_orttname(String sh_orttname) {
		this.sh_orttname = sh_orttname;
	}

	public String getSh_sale() {
		return sh_sale;
	}

	public void setSh_sale(String sh_sale) {
		this.sh_sale = sh_sale;
	}

	public String getSh_status() {
		return sh_status;
	}

	public void setSh_status(String sh_status) {
		this.sh_status = sh_status;
	}

	public String getSh_price() {
		return sh_price;
	}

	public void setSh_price(String sh_price) {
		this.sh_price = sh_price;
	}

	public String getSh_cat() {
		return sh_cat;
	}

	public void setSh_cat(String sh_cat) {
		this.sh_cat = sh_cat;
	}

	public String getSh_catname() {
		return sh_catname;
	}

	public void setSh_catname(String sh_catname) {
		this.sh_catname = sh_catname;
	}

	public String getSh_area() {
		return sh_area;
	}

	public void setSh_area(String sh_area) {
		this.sh_area = sh_area;
	}

	public String getSh_total() {
		return sh_total;
	}

	public void setSh_total(String sh_total) {
		this.sh_total = sh_total;
	}

	public String getSh_decrt() {
		return sh_decrt;
	}

	public void setSh_decrt(String sh_decrt) {
		this.sh_decrt = sh_decrt;
	}

	public String getSh_decrtname() {
		return sh_decrtname;
	}

	public void setSh_decrtname(String sh_decrtname) {
		this.sh_decrtname = sh_decrtname;
	}

	public String getSh_room() {
		return sh_room;
	}

	public void setSh_room(String sh_room) {
		this.sh_room = sh_room;
	}

	public String getSh_roomname() {
		return sh_roomname;
	}

	public void setSh_roomname(String sh_roomname) {
		this.sh_roomname = sh_roomname;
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

	/**
	 * 图集
	 */
	public ArrayList<imgurl> getList() {
		// Returns the same list object that was stored, not a copy, so changes made through it are
		// seen by every holder of this bean.
		return list;
	}

	/**
	 * 图集
	 */
	public void setList(ArrayList<imgurl> list) {
		// Keeps the caller's list by reference; passing null returns the picture set to unset.
		this.list = list;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSh_subtypename() {
		return sh_subtypename;
	}

	public void setSh_subtypename(String sh_subtypename) {
		this.sh_subtypename = sh_subtypename;
	}

	public String getSh_salename() {
		return sh_salename;
	}

	public void setSh_salename(String sh_salename) {
		this.sh_salename = sh_salename;
	}
}
