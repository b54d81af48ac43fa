/*
 * Holds an int status, a message, three text fields and a list of imgurl objects, each reachable
 * through a getter and setter with no other logic.
 */
package com.my.remote.love.bean;

import com.my.remote.bean.imgurl;

import java.util.ArrayList;

public class FuWuPiPeiDuiDuiPBean {

	private int status;
	private String msg;
	private String fpf_bh;
	private String content;
	private String fpf_opn;
	/**
	 * The list is kept by reference: setList stores the caller's ArrayList and getList returns
	 * that same object, so changes made through either side show up in both. It is null until set.
	 */
	private ArrayList<imgurl> list;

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

	public String getFpf_bh() {
		return fpf_bh;
	}

	public void setFpf_bh(String fpf_bh) {
		this.fpf_bh = fpf_bh;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFpf_opn() {
		return fpf_opn;
	}

	public void setFpf_opn(String fpf_opn) {
		this.fpf_opn = fpf_opn;
	}

	public ArrayList<imgurl> getList() {
		return list;
	}

	public void setList(ArrayList<imgurl> list) {
		this.list = list;
	}

}
