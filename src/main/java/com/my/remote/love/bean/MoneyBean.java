/*
 * Holds a status int, a message and fourteen text fields with a getter and setter each, including
 * a group of is_ flags stored as Strings. No method computes, parses or validates anything; values
 * move in and out unchanged, unset Strings read as null, and status reads 0.
 */
package com.my.remote.love.bean;

public class MoneyBean {

	private int status;
	private String msg;
	private String phone;
	private String mra_bh;

	private String mra_nc;
	private String mra_img;
	/**
	 * mva_total is text, so a caller that needs a number must parse it and decide how to treat
	 * null or an empty string.
	 */
	private String mva_total;
	/**
	 * mra_rzt, mra_mzt and mra_fzt are set independently, with no link enforced between them.
	 */
	private String mra_rzt;
	private String mra_mzt;
	private String mra_fzt;

	/**
	 * The is_ fields are Strings rather than booleans, and this class fixes no set of allowed
	 * values; each is stored as given, so callers must agree on the text they compare against.
	 */
	private String is_pay;
	private String is_bank;
	private String is_wx;
	private String is_zhifubao;

	private String is_shop;
	private String is_zhiyin;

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

	public String getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}

	public String getIs_bank() {
		return is_bank;
	}

	public void setIs_bank(String is_bank) {
		this.is_bank = is_bank;
	}

	public String getIs_wx() {
		return is_wx;
	}

	public void setIs_wx(String is_wx) {
		this.is_wx = is_wx;
	}

	public String getIs_zhifubao() {
		return is_zhifubao;
	}

	public void setIs_zhifubao(String is_zhifubao) {
		this.is_zhifubao = is_zhifubao;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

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

	public String getMva_total() {
		return mva_total;
	}

	public void setMva_total(String mva_total) {
		this.mva_total = mva_total;
	}

	public String getMra_rzt() {
		return mra_rzt;
	}

	public void setMra_rzt(String mra_rzt) {
		this.mra_rzt = mra_rzt;
	}

	public String getMra_mzt() {
		return mra_mzt;
	}

	public void setMra_mzt(String mra_mzt) {
		this.mra_mzt = mra_mzt;
	}

	public String getMra_fzt() {
		return mra_fzt;
	}

	public void setMra_fzt(String mra_fzt) {
		this.mra_fzt = mra_fzt;
	}

	public String getIs_shop() {
		return is_shop;
	}

	public void setIs_shop(String is_shop) {
		this.is_shop = is_shop;
	}

	public String getIs_zhiyin() {
		return is_zhiyin;
	}

	public void setIs_zhiyin(String is_zhiyin) {
		this.is_zhiyin = is_zhiyin;
	}
}
