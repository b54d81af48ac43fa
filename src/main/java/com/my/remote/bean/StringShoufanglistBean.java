/*
 * Wraps the sale-house list. list stays null, not empty, when absent.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of my_sale_house_list.
 */
public class StringShoufanglistBean {

	private ArrayList<FbShoufangBean> list;

	public ArrayList<FbShoufangBean> getList() {
		return list;
	}

}
