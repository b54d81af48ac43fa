/*
 * Plain data holder for one record: string fields for a serial number, a user's profile, a service
 * type, its current state and a pay flag, an initiator's details, and a delegate with a remark,
 * plus an int status and a text message. Each getter and setter stores or returns the value with
 * no checks or conversion. Any string field that is never set reads as null, and status reads as
 * 0.
 */
package com.my.remote.love.activity;

public class LinkinfoDetailDuiDuiPBean {

	private String fld_bh;// 流水号
	private String yonghu_nc;// 用户昵称
	private String yonghu_img;// 用户头像
	private String yonghu_shiming;// 用户实名
	private String yonghu_city;// 用户城市
	private String sever_type;// 服务类型
	/**
	 * Kept as text rather than an enum, so readers compare strings, and any value the sender
	 * supplies is accepted.
	 */
	private String fls_zt; // 当前服务状态
	/**
	 * This is also a string, not a boolean, and no values are checked here.
	 */
	private String is_pay; // 是否支付订单服务

	private String fq_mra_nc; // 发起人昵称
	private String fq_shiming; // 发起人实名
	private String fq_city; // 发起人城市
	private String fq_mudi; // 目的
	private String fq_tel; // 发起人电话
	private String fq_time; // 发起时间
	private String wt_mra_nc;// 委托人
	private String wt_rem;// 委托说明

	public String getSever_type() {
		return sever_type;
	}

	public void setSever_type(String sever_type) {
		this.sever_type = sever_type;
	}

	/**
	 * A primitive int, so a record whose status is never set reports 0 rather than null; callers
	 * cannot tell an unset status from an explicit 0.
	 */
	private int status;

	/**
	 * Free text paired with status; it stays null until setMsg is called.
	 */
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

	public String getFld_bh() {
		return fld_bh;
	}

	public void setFld_bh(String fld_bh) {
		this.fld_bh = fld_bh;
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

	public String getFls_zt() {
		return fls_zt;
	}

	public void setFls_zt(String fls_zt) {
		this.fls_zt = fls_zt;
	}

	public String getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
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

}
