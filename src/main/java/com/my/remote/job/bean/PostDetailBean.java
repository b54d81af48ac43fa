/*
 * Holds one record as String fields with matching getters and setters and no other behaviour, so
 * each getter returns what its setter stored, or null if it was never set. Fields that share a
 * stem, such as rb_edu and rb_eduname or rb_welfare and rb_welfarename, are set separately, and
 * nothing here keeps them consistent. Unlike ApplyBaseDetailBean, it does not implement
 * Serializable.
 */
package com.my.remote.job.bean;

public class PostDetailBean {

	private String title;
	private String rb_company;
	private String rb_contact;
	private String rb_tel;
	private String rb_email;
	private String time;
	private String rb_vist;
	private String rb_type;
	/**
	 * rb_mon_pay is text, so a value like "5000" is kept verbatim and a malformed one is accepted
	 * as well. Any range check or numeric sort needs parsing by the caller.
	 */
	private String rb_mon_pay;
	private String rb_mon_payname;
	private String rb_status;
	private String rb_edu;
	private String rb_eduname;
	private String rb_year;
	/**
	 * The accessors for rb_yearname sit at the end of the class rather than next to those for
	 * rb_year. Their order has no effect, so look there when changing this pair.
	 */
	private String rb_yearname;
	private String rb_position;
	private String rb_positionname;
	private String rb_hold;
	/**
	 * rb_welfare is a single String, so if it carries several entries the caller must split and
	 * join it; this class does no splitting.
	 */
	private String rb_welfare;
	private String rb_welfarename;
	/**
	 * rb_num is text like the other fields, so parse it before counting or comparing.
	 */
	private String rb_num;
	private String rb_work;

	/**
	 * lng and lat are separate Strings, not a coordinate type. A caller that parses them, for
	 * example "121.47" to a double, must also handle null and malformed text.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	private String qu_id;
	private String image;
	/**
	 * mra_bh, mra_img and mra_nc are also fields of ApplyBaseDetailBeanNew with the same types, so
	 * values can be copied across with get and set by name.
	 */
	private String mra_bh;
	private String mra_img;
	private String mra_nc;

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

	public String getQu_id() {
		return qu_id;
	}

	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}

	public String getRb_work() {
		return rb_work;
	}

	public void setRb_work(String rb_work) {
		this.rb_work = rb_work;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRb_company() {
		return rb_company;
	}

	public void setRb_company(String rb_company) {
		this.rb_company = rb_company;
	}

	public String getRb_contact() {
		return rb_contact;
	}

	public void setRb_contact(String rb_contact) {
		this.rb_contact = rb_contact;
	}

	public String getRb_tel() {
		return rb_tel;
	}

	public void setRb_tel(String rb_tel) {
		this.rb_tel = rb_tel;
	}

	public String getRb_email() {
		return rb_email;
	}

	public void setRb_email(String rb_email) {
		this.rb_email = rb_email;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRb_vist() {
		return rb_vist;
	}

	public void setRb_vist(String rb_vist) {
		this.rb_vist = rb_vist;
	}

	public String getRb_type() {
		return rb_type;
	}

	public void setRb_type(String rb_type) {
		this.rb_type = rb_type;
	}

	public String getRb_mon_pay() {
		return rb_mon_pay;
	}

	public void setRb_mon_pay(String rb_mon_pay) {
		this.rb_mon_pay = rb_mon_pay;
	}

	public String getRb_mon_payname() {
		return rb_mon_payname;
	}

	public void setRb_mon_payname(String rb_mon_payname) {
		this.rb_mon_payname = rb_mon_payname;
	}

	public String getRb_status() {
		return rb_status;
	}

	public void setRb_status(String rb_status) {
		this.rb_status = rb_status;
	}

	public String getRb_edu() {
		return rb_edu;
	}

	public void setRb_edu(String rb_edu) {
		this.rb_edu = rb_edu;
	}

	
	public String getRb_eduname() {
		return rb_eduname;
	}

	public void setRb_eduname(String rb_eduname) {
		this.rb_eduname = rb_eduname;
	}

	public String getRb_year() {
		return rb_year;
	}

	public void setRb_year(String rb_year) {
		this.rb_year = rb_year;
	}

	public String getRb_position() {
		return rb_position;
	}

	public void setRb_position(String rb_position) {
		this.rb_position = rb_position;
	}

	public String getRb_positionname() {
		return rb_positionname;
	}

	public void setRb_positionname(String rb_positionname) {
		this.rb_positionname = rb_positionname;
	}

	public String getRb_hold() {
		return rb_hold;
	}

	public void setRb_hold(String rb_hold) {
		this.rb_hold = rb_hold;
	}

	public String getRb_welfare() {
		return rb_welfare;
	}

	public void setRb_welfare(String rb_welfare) {
		this.rb_welfare = rb_welfare;
	}

	public String getRb_welfarename() {
		return rb_welfarename;
	}

	public void setRb_welfarename(String rb_welfarename) {
		this.rb_welfarename = rb_welfarename;
	}

	public String getRb_num() {
		return rb_num;
	}

	public void setRb_num(String rb_num) {
		this.rb_num = rb_num;
	}
	

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getRb_yearname() {
		return rb_yearname;
	}

	public void setRb_yearname(String rb_yearname) {
		this.rb_yearname = rb_yearname;
	}
	

}
