/*
 * Groups a status code and a message with five lists, each held and returned by reference. A
 * setter keeps the list object it is given and the getter returns that same object, so changes
 * made through a getter show up in the bean.
 */
package com.my.remote.job.bean;

import java.util.ArrayList;

public class JobAllTypeBean {
	/**
	 * status is a primitive int, so it reads 0 when never set, while msg and every list read null.
	 */
	private int status;
	private String msg;
	private ArrayList<IdNameBean> listxinzi;//薪资列表
	private ArrayList<IdNameBean>listnianxian;//年限
	private ArrayList<IdNameBean> listfuli;//福利
	private ArrayList<IdNameBean> listxuli;//学历
	/**
	 * listzhiye holds JobBigTypeBean elements, whereas the other four lists hold IdNameBean.
	 */
	private ArrayList<JobBigTypeBean> listzhiye;//职业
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
	public ArrayList<IdNameBean> getListxinzi() {
		return listxinzi;
	}
	public void setListxinzi(ArrayList<IdNameBean> listxinzi) {
		this.listxinzi = listxinzi;
	}
	public ArrayList<IdNameBean> getListnianxian() {
		return listnianxian;
	}
	public void setListnianxian(ArrayList<IdNameBean> listnianxian) {
		this.listnianxian = listnianxian;
	}
	public ArrayList<IdNameBean> getListfuli() {
		return listfuli;
	}
	public void setListfuli(ArrayList<IdNameBean> listfuli) {
		this.listfuli = listfuli;
	}
	public ArrayList<IdNameBean> getListxuli() {
		return listxuli;
	}
	public void setListxuli(ArrayList<IdNameBean> listxuli) {
		this.listxuli = listxuli;
	}
	public ArrayList<JobBigTypeBean> getListzhiye() {
		return listzhiye;
	}
	public void setListzhiye(ArrayList<JobBigTypeBean> listzhiye) {
		this.listzhiye = listzhiye;
	}
	
}
