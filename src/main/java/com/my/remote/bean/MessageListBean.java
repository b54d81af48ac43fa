/*
 * Carries the same message fields as MessageDetailBean except tag, with plain accessors and no
 * validation.
 */
package com.my.remote.bean;

public class MessageListBean {
	private String id;
	private String mes_send;
	private String mes_acc;
	private String mes_con;
	private String mes_time;
	/**
	 * mes_sta is an int, so it reads 0 before setMes_sta is called and cannot hold null.
	 * MessageDetailBean stores the same-named field as a String.
	 */
	private int mes_sta;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMes_send() {
		return mes_send;
	}

	public void setMes_send(String mes_send) {
		this.mes_send = mes_send;
	}

	public String getMes_acc() {
		return mes_acc;
	}

	public void setMes_acc(String mes_acc) {
		this.mes_acc = mes_acc;
	}

	public String getMes_con() {
		return mes_con;
	}

	public void setMes_con(String mes_con) {
		this.mes_con = mes_con;
	}

	public String getMes_time() {
		return mes_time;
	}

	public void setMes_time(String mes_time) {
		this.mes_time = mes_time;
	}

	public int getMes_sta() {
		return mes_sta;
	}

	public void setMes_sta(int mes_sta) {
		this.mes_sta = mes_sta;
	}

}
