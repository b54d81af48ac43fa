/*
 * Holds one detail record as a status int, a message and eighteen text fields, each with a getter
 * and setter that store and return values unchanged. The text fields fall into groups by prefix:
 * yonghu_ fields, fq_ fields and wt_ fields, plus fld_bh, sever_type, fls_zt and is_pay standing
 * on their own. Nothing in the class ties the groups together or checks that they are filled in
 * consistently; each value is set and read independently.
 */
package com.my.remote.love.bean;

public class LinkinfoDetailBean {

	/**
	 * status is an int and reads 0 until set, while every String field reads null until set.
	 */
	private int status;
	private String msg;
	private String fld_bh;
	private String yonghu_nc;
	private String yonghu_img;
	private String yonghu_shiming;
	private String yonghu_city;
	private String sever_type;
	private String fls_zt;
	private String fq_mra_nc;
	private String fq_shiming;
	private String fq_city;
	private String fq_mudi;
	private String fq_tel;
	private String fq_time;
	private String wt_mra_nc;
	private String wt_rem;
	private String wt_bi;
	/**
	 * wt_money is kept as a String, so any arithmetic on it needs parsing by the caller, with null
	 * handled first.
	 */
	private String wt_money;
	/**
	 * is_pay is a String, not a boolean; this class gives no rule for which text values count as
	 * true, so comparisons are up to the reader.
	 */
	private String is_pay;

	public String getFld_bh() {
		return fld_bh;
	}

	public void setFld_bh(String fld_bh) {
		this.fld_bh = fld_bh;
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

	public String getYonghu_nc() {
		return yonghu_nc;
	}

	public void setYonghu_nc(String yonghu_nc) {
		this.yonghu_nc = yonghu_nc;
	}

	public String getYonghu_img() {
		return yonghu_img;
	}

	public void setYonghu_img(String yonghu_img) {
		this.yonghu_img = yonghu_img;
	}

	public String getYonghu_shiming() {
		return yonghu_shiming;
	}

	public void setYonghu_shiming(String yonghu_shiming) {
		this.yonghu_shiming = yonghu_shiming;
	}

	public String getYonghu_city() {
		return yonghu_city;
	}

	public void setYonghu_city(String yonghu_city) {
		this.yonghu_city = yonghu_city;
	}

	public String getSever_type() {
		return sever_type;
	}

	public void setSever_type(String sever_type) {
		this.sever_type = sever_type;
	}

	public String getFls_zt() {
		return fls_zt;
	}

	public void setFls_zt(String fls_zt) {
		this.fls_zt = fls_zt;
	}

	public String getFq_mra_nc() {
		return fq_mra_nc;
	}

	public void setFq_mra_nc(String fq_mra_nc) {
		this.fq_mra_nc = fq_mra_nc;
	}

	public String getFq_shiming() {
		return fq_shiming;
	}

	public void setFq_shiming(String fq_shiming) {
		this.fq_shiming = fq_shiming;
	}

	public String getFq_city() {
		return fq_city;
	}

	public void setFq_city(String fq_city) {
		this.fq_city = fq_city;
	}

	public String getFq_mudi() {
		return fq_mudi;
	}

	public void setFq_mudi(String fq_mudi) {
		this.fq_mudi = fq_mudi;
	}

	public String getFq_tel() {
		return fq_tel;
	}

	public void setFq_tel(String fq_tel) {
		this.fq_tel = fq_tel;
	}

	public String getFq_time() {
		return fq_time;
	}

	public void setFq_time(String fq_time) {
		this.fq_time = fq_time;
	}

	public String getWt_mra_nc() {
		return wt_mra_nc;
	}

	public void setWt_mra_nc(String wt_mra_nc) {
		this.wt_mra_nc = wt_mra_nc;
	}

	public String getWt_rem() {
		return wt_rem;
	}

	public void setWt_rem(String wt_rem) {
		this.wt_rem = wt_rem;
	}

	public String getWt_bi() {
		return wt_bi;
	}

	public void setWt_bi(String wt_bi) {
		this.wt_bi = wt_bi;
	}

	public String getWt_money() {
		return wt_money;
	}

	public void setWt_money(String wt_money) {
		this.wt_money = wt_money;
	}

	public String getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}
}
