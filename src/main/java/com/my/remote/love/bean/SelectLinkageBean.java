/*
 * Holds one record of plain values: an int status, a msg string and twenty-one more String fields,
 * each with a getter and setter. It implements Serializable, and every field is a String or an
 * int, so Java serialization can write all of it. If the record is filled by Gson, as NetCall
 * fills handle types, JSON keys map to these field names exactly as spelled. Renaming a field
 * therefore stops that field from being filled.
 */
package com.my.remote.love.bean;

import java.io.Serializable;

/**联动数据
 */
public class SelectLinkageBean implements Serializable {

	/**
	 * The only primitive field. It stays 0 until set, and 0 is also the status NetCall reports as
	 * a failure, so an unset value looks the same as a failed one.
	 */
	private int status ;
	/**
	 * Together with status, this matches the two keys NetCall reads from a response before parsing
	 * it into a type.
	 */
	private String msg ;
	private String flt_obj ;
	private String flt_tsl;
	private String flt_sit ;
	/**
	 * Coordinates stay as text and nothing here parses or range-checks them. A caller that needs
	 * numbers must convert them and handle null or malformed values itself.
	 */
	private String lng ;
	private String lat ;
	private String dizhi ;
	private String city_id ;
	private String mra_bh ;
	private String fts_hreg ;
	private String fts_edu ;
	private String fts_opt ;
	private String fts_tel ;
	private String fts_email ;
	private String fts_qw ;
	private String fts_rem ;
	private String birth ;
	private String sex ;
	private String fts_eduname;
	private String fts_optname;
	
	private String mra_img ;
	private String mra_nc ;

	public String getFts_eduname() {
		return fts_eduname;
	}

	public void setFts_eduname(String fts_eduname) {
		this.fts_eduname = fts_eduname;
	}

	public String getFts_optname() {
		return fts_optname;
	}

	public void setFts_optname(String fts_optname) {
		this.fts_optname = fts_optname;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFlt_obj() {
		return flt_obj;
	}

	public void setFlt_obj(String flt_obj) {
		this.flt_obj = flt_obj;
	}

	public String getFlt_tsl() {
		return flt_tsl;
	}

	public void setFlt_tsl(String flt_tsl) {
		this.flt_tsl = flt_tsl;
	}

	public String getFlt_sit() {
		return flt_sit;
	}

	public void setFlt_sit(String flt_sit) {
		this.flt_sit = flt_sit;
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

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getFts_hreg() {
		return fts_hreg;
	}

	public void setFts_hreg(String fts_hreg) {
		this.fts_hreg = fts_hreg;
	}

	public String getFts_edu() {
		return fts_edu;
	}

	public void setFts_edu(String fts_edu) {
		this.fts_edu = fts_edu;
	}

	public String getFts_opt() {
		return fts_opt;
	}

	public void setFts_opt(String fts_opt) {
		this.fts_opt = fts_opt;
	}

	public String getFts_tel() {
		return fts_tel;
	}

	public void setFts_tel(String fts_tel) {
		this.fts_tel = fts_tel;
	}

	public String getFts_email() {
		return fts_email;
	}

	public void setFts_email(String fts_email) {
		this.fts_email = fts_email;
	}

	public String getFts_qw() {
		return fts_qw;
	}

	public void setFts_qw(String fts_qw) {
		this.fts_qw = fts_qw;
	}

	public String getFts_rem() {
		return fts_rem;
	}

	public void setFts_rem(String fts_rem) {
		this.fts_rem = fts_rem;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMra_img() {
		return mra_img;
	}

	public void setMra_img(String mra_img) {
		this.mra_img = mra_img;
	}

	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	/**
	 * Concatenates all twenty-three fields in a fixed order that differs from the declaration
	 * order, with fts_eduname and fts_optname placed after sex. A null field prints as null, so a
	 * fresh bean gives "SelectLinkageBean [status=0, msg=null, flt_obj=null, ...".
	 */
	@Override
	public String toString() {
		return "SelectLinkageBean [status=" + status + ", msg=" + msg
				+ ", flt_obj=" + flt_obj + ", flt_tsl=" + flt_tsl
				+ ", flt_sit=" + flt_sit + ", lng=" + lng + ", lat=" + lat
				+ ", dizhi=" + dizhi + ", city_id=" + city_id + ", mra_bh="
				+ mra_bh + ", fts_hreg=" + fts_hreg + ", fts_edu=" + fts_edu
				+ ", fts_opt=" + fts_opt + ", fts_tel=" + fts_tel
				+ ", fts_email=" + fts_email + ", fts_qw=" + fts_qw
				+ ", fts_rem=" + fts_rem + ", birth=" + birth + ", sex=" + sex
				+ ", fts_eduname=" + fts_eduname + ", fts_optname="
				+ fts_optname + ", mra_img=" + mra_img + ", mra_nc=" + mra_nc
				+ "]";
	}

	
}
