/*
 * Holds one list of ZhiYingBean; getList returns the stored list, or null if never filled.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of zhiying_list.
 */
public class ZhiYingListBean {

	private ArrayList<ZhiYingBean> list;

	public ArrayList<ZhiYingBean> getList() {
		return list;
	}

}
