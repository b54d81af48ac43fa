/*
 * Plain data holder for one detail record: thirty-seven String fields plus one list of imgurl
 * entries, each with a matching getter and setter. Nothing is computed, checked or converted here,
 * so every field stays null until its setter runs and holds exactly what the caller stored. The
 * class is Serializable so a filled instance can be written out whole, and that works only because
 * imgurl is Serializable too.
 */
package com.my.remote.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping any field changes that value, and data written by the old shape
 * then fails to read back.
 */
public class ZuFangDetailBean implements Serializable{
	private String mra_nc;
	private String mra_img;
	private String rh_bh;
	private String rh_status;
	private String qu_id;
	private String rh_room;
	private String rh_visit;
	private String rh_allev;
	private String rh_sexname;
	private String day;
	private String rh_hcatname;
	private String rh_linker;
	private String rh_decrt;
	private String rh_ortt;
	private String rh_orttname;
	private String dizhi;
	private String rh_typename;
	private String rh_lev;
	/**
	 * The element type imgurl is itself Serializable. If the list held elements that were not,
	 * serializing this bean would throw NotSerializableException once such an element was present.
	 */
	private ArrayList<imgurl> list;
	private String rh_community;
	private String image;
	private String rh_type;
	private String rh_area;
	private String rh_subtype;
	/**
	 * lat and lng are kept as text. Code that needs coordinates must parse them, and a null or
	 * non-numeric value fails at that parse, not when it is stored here.
	 */
	private String lng;
	private String rh_detail;
	private String rh_decrtname;
	private String lat;
	private String mra_bh;
	private String rh_catname;
	private String rh_rental;
	private String rh_cat;
	private String title;
	private String phone;
	private String time;
	private String rh_sex;
	private String rh_hcat;
	private String rh_roomname;
	
	/**
	 * Every accessor below is a straight field read or write. None trims, validates or converts,
	 * so an empty string and null stay distinct, and numeric-looking fields such as rh_area or
	 * rh_rental need parsing before arithmetic.
	 */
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
	public String getRh_bh() {
		return rh_bh;
	}
	public void setRh_bh(String rh_bh) {
		this.rh_bh = rh_bh;
	}
	public String getRh_status() {
		return rh_status;
	}
	public void setRh_status(String rh_status) {
		this.rh_status = rh_status;
	}
	public String getQu_id() {
		return qu_id;
	}
	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}
	public String getRh_room() {
		return rh_room;
	}
	public void setRh_room(String rh_room) {
		this.rh_room = rh_room;
	}
	public String getRh_visit() {
		return rh_visit;
	}
	public void setRh_visit(String rh_visit) {
		this.rh_visit = rh_visit;
	}
	public String getRh_allev() {
		return rh_allev;
	}
	public void setRh_allev(String rh_allev) {
		this.rh_allev = rh_allev;
	}
	public String getRh_sexname() {
		return rh_sexname;
	}
	public void setRh_sexname(String rh_sexname) {
		this.rh_sexname = rh_sexname;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getRh_hcatname() {
		return rh_hcatname;
	}
	public void setRh_hcatname(String rh_hcatname) {
		this.rh_hcatname = rh_hcatname;
	}
	public String getRh_linker() {
		return rh_linker;
	}
	public void setRh_linker(String rh_linker) {
		this.rh_linker = rh_linker;
	}
	public String getRh_decrt() {
		return rh_decrt;
	}
	public void setRh_decrt(String rh_decrt) {
		this.rh_decrt = rh_decrt;
	}
	public String getRh_ortt() {
		return rh_ortt;
	}
	public void setRh_ortt(String rh_ortt) {
		this.rh_ortt = rh_ortt;
	}
	public String getRh_orttname() {
		return rh_orttname;
	}
	public void setRh_orttname(String rh_orttname) {
		this.rh_orttname = rh_orttname;
	}
	public String getDizhi() {
		return dizhi;
	}
	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}
	public String getRh_typename() {
		return rh_typename;
	}
	public void setRh_typename(String rh_typename) {
		this.rh_typename = rh_typename;
	}
	public String getRh_lev() {
		return rh_lev;
	}
	public void setRh_lev(String rh_lev) {
		this.rh_lev = rh_lev;
	}
	/**
	 * Returns the bean's own list reference, not a copy. Anything a caller adds or removes through
	 * it changes this bean, and it returns null until setList is called.
	 */
	public ArrayList<imgurl> getList() {
		return list;
	}
	/**
	 * Stores the given reference as is, without copying, and accepts null. Later changes to the
	 * caller's list therefore show through this bean and through getList.
	 */
	public void setList(ArrayList<imgurl> list) {
		this.list = list;
	}
	public String getRh_community() {
		return rh_community;
	}
	public void setRh_community(String rh_community) {
		this.rh_community = rh_community;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getRh_type() {
		return rh_type;
	}
	public void setRh_type(String rh_type) {
		this.rh_type = rh_type;
	}
	public String getRh_area() {
		return rh_area;
	}
	public void setRh_area(String rh_area) {
		this.rh_area = rh_area;
	}
	public String getRh_subtype() {
		return rh_subtype;
	}
	public void setRh_subtype(String rh_subtype) {
		this.rh_subtype = rh_subtype;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getRh_detail() {
		return rh_detail;
	}
	public void setRh_detail(String rh_detail) {
		this.rh_detail = rh_detail;
	}
	public String getRh_decrtname() {
		return rh_decrtname;
	}
	public void setRh_decrtname(String rh_decrtname) {
		this.rh_decrtname = rh_decrtname;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getMra_bh() {
		return mra_bh;
	}
	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}
	public String getRh_catname() {
		return rh_catname;
	}
	public void setRh_catname(String rh_catname) {
		this.rh_catname = rh_catname;
	}
	public String getRh_rental() {
		return rh_rental;
	}
	public void setRh_rental(String rh_rental) {
		this.rh_rental = rh_rental;
	}
	public String getRh_cat() {
		return rh_cat;
	}
	public void setRh_cat(String rh_cat) {
		this.rh_cat = rh_cat;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getRh_sex() {
		return rh_sex;
	}
	public void setRh_sex(String rh_sex) {
		this.rh_sex = rh_sex;
	}
	public String getRh_hcat() {
		return rh_hcat;
	}
	public void setRh_hcat(String rh_hcat) {
		this.rh_hcat = rh_hcat;
	}
	public String getRh_roomname() {
		return rh_roomname;
	}
	public void setRh_roomname(String rh_roomname) {
		this.rh_roomname = rh_roomname;
	}
	
	
}
