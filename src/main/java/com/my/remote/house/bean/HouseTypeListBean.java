/*
 * Groups a status code, a message and nine lists of HouseTypeBean behind getters and setters, with
 * no logic of its own. Each list is stored and returned by reference, not copied. Any list that is
 * never set stays null, so readers must null-check each one on its own.
 */
package com.my.remote.house.bean;

import java.util.ArrayList;

public class HouseTypeListBean {

	/**
	 * status is a primitive int, so an unset bean reports 0 rather than null; the meaning of
	 * particular values is not defined in this class.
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

	/**
	 * The nine lists are independent; setting one leaves the others unchanged.
	 */
	private ArrayList<HouseTypeBean> listzhuangxiu;
	private ArrayList<HouseTypeBean> listface;
	private ArrayList<HouseTypeBean> listsex;
	private ArrayList<HouseTypeBean> listmoneytype;
	private ArrayList<HouseTypeBean> listzutype;
	private ArrayList<HouseTypeBean> listzujin;
	private ArrayList<HouseTypeBean> listfangyuan;

	/**
	 * listdanjia has its getter and setter separated by getListZujin below, but they still read
	 * and write only this field.
	 */
	private ArrayList<HouseTypeBean> listdanjia;

	private ArrayList<HouseTypeBean> listhouse;

	public ArrayList<HouseTypeBean> getListface() {
		return listface;
	}

	public void setListface(ArrayList<HouseTypeBean> listface) {
		this.listface = listface;
	}

	public ArrayList<HouseTypeBean> getListsex() {
		return listsex;
	}

	public void setListsex(ArrayList<HouseTypeBean> listsex) {
		this.listsex = listsex;
	}

	public ArrayList<HouseTypeBean> getListmoneytype() {
		return listmoneytype;
	}

	public void setListmoneytype(ArrayList<HouseTypeBean> listmoneytype) {
		this.listmoneytype = listmoneytype;
	}

	public ArrayList<HouseTypeBean> getListzutype() {
		return listzutype;
	}

	public void setListzutype(ArrayList<HouseTypeBean> listzutype) {
		this.listzutype = listzutype;
	}

	public ArrayList<HouseTypeBean> getListzujin() {
		return listzujin;
	}

	public void setListzujin(ArrayList<HouseTypeBean> listzujin) {
		this.listzujin = listzujin;
	}

	public ArrayList<HouseTypeBean> getListzhuangxiu() {
		return listzhuangxiu;
	}

	public void setListzhuangxiu(ArrayList<HouseTypeBean> listzhuangxiu) {
		this.listzhuangxiu = listzhuangxiu;
	}

	public ArrayList<HouseTypeBean> getListfangyuan() {
		return listfangyuan;
	}

	public void setListfangyuan(ArrayList<HouseTypeBean> listfangyuan) {
		this.listfangyuan = listfangyuan;
	}

	public ArrayList<HouseTypeBean> getListdanjia() {
		return listdanjia;
	}

	/**
	 * Returns the same listzujin field as getListzujin. There is no setListZujin, so both getters
	 * read what setListzujin stored.
	 */
	public ArrayList<HouseTypeBean> getListZujin() {
		return listzujin;
	}

	public void setListdanjia(ArrayList<HouseTypeBean> listdanjia) {
		this.listdanjia = listdanjia;
	}

	public ArrayList<HouseTypeBean> getListhouse() {
		return listhouse;
	}

	public void setListhouse(ArrayList<HouseTypeBean> listhouse) {
		this.listhouse = listhouse;
	}

}
