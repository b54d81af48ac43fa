/*
 * Carries a status code, a message and several money values in one mutable bean, and only status
 * is numeric.
 */
package com.my.remote.bean;

public class GuanFangBean {

	/**
	 * status is an int, so it reads 0 until setStatus is called. The String fields read null until
	 * set, and the money values come back as stored text.
	 */
	private int status;
	private String ydc_bh;
	private String msg;
	private String manmoney;
	private String money;
	private String moenyrem;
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
	public String getYdc_bh() {
		return ydc_bh;
	}
	public void setYdc_bh(String ydc_bh) {
		this.ydc_bh = ydc_bh;
	}
	public String getManmoney() {
		return manmoney;
	}
	public void setManmoney(String manmoney) {
		this.manmoney = manmoney;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getMoenyrem() {
		return moenyrem;
	}
	public void setMoenyrem(String moenyrem) {
		this.moenyrem = moenyrem;
	}
	
	
}
