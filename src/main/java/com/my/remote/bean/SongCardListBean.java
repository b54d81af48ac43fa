package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of zengsong_youhui_my_coupon: the coupons given after a payment.
 */
public class SongCardListBean {

	private ArrayList<SongCardBean> list;

	public ArrayList<SongCardBean> getList() {
		return list;
	}

}
