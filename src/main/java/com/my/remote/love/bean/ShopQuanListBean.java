/*
 * Holds a server reply of status code, message and a list of ShopQuanBean coupons, with getters
 * only.
 */
package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of youhui_my_coupon_list.
 */
public class ShopQuanListBean {

	private int status;
	private String msg;
	private ArrayList<ShopQuanBean> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<ShopQuanBean> getList() {
		return list;
	}

}
