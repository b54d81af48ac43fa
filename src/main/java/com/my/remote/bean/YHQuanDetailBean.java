/*
 * Holds one record of sic_ strings together with two count strings, fx_msi_bh, strpdt, an int
 * status and a msg. It has one getter and one setter per field and no other behavior. Several sic_
 * names also appear in SongCardBean, but the two classes share no code, so values must be copied
 * across field by field.
 */
package com.my.remote.bean;

public class YHQuanDetailBean {

	/**
	 * Both counts are strings, and comparing them as text gives the wrong order; for example, "9"
	 * compares after "10" with String.compareTo, so parse them before comparing.
	 */
	private String huiyuanlingcount;
	private String huiyuancount;
	private String img;
	private String sic_ftime;
	private String sic_mapy; 
	/**
	 * sic_etime and sic_ktime, like sic_ftime, are unparsed strings, and this class does no date
	 * handling.
	 */
	private String sic_etime;
	private String sic_ktime;
	private String sic_lmu;
	private String sic_lma;
	private String sic_val;
	private String sic_name;
	private String fx_msi_bh;
	private String strpdt;
	private String sic_bh;
	/**
	 * A primitive int, so it reads 0 until setStatus runs, while the String fields read null.
	 */
	private int status;
	private String msg;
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
	public String getHuiyuanlingcount() {
		return huiyuanlingcount;
	}
	public void setHuiyuanlingcount(String huiyuanlingcount) {
		this.huiyuanlingcount = huiyuanlingcount;
	}
	public String getHuiyuancount() {
		return huiyuancount;
	}
	public void setHuiyuancount(String huiyuancount) {
		this.huiyuancount = huiyuancount;
	}
	public String getFx_msi_bh() {
		return fx_msi_bh;
	}
	public void setFx_msi_bh(String fx_msi_bh) {
		this.fx_msi_bh = fx_msi_bh;
	}
	public String getStrpdt() {
		return strpdt;
	}
	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSic_ftime() {
		return sic_ftime;
	}
	public void setSic_ftime(String sic_ftime) {
		this.sic_ftime = sic_ftime;
	}
	public String getSic_mapy() {
		return sic_mapy;
	}
	public void setSic_mapy(String sic_mapy) {
		this.sic_mapy = sic_mapy;
	}
	public String getSic_etime() {
		return sic_etime;
	}
	public void setSic_etime(String sic_etime) {
		this.sic_etime = sic_etime;
	}
	public String getSic_ktime() {
		return sic_ktime;
	}
	public void setSic_ktime(String sic_ktime) {
		this.sic_ktime = sic_ktime;
	}
	public String getSic_lmu() {
		return sic_lmu;
	}
	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}
	public String getSic_lma() {
		return sic_lma;
	}
	public void setSic_lma(String sic_lma) {
		this.sic_lma = sic_lma;
	}
	public String getSic_val() {
		return sic_val;
	}
	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}
	public String getSic_name() {
		return sic_name;
	}
	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}
	public String getSic_bh() {
		return sic_bh;
	}
	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}
	
}
