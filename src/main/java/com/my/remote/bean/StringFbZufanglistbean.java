/*
 * Wraps the rental list. list is null, not empty, when absent, so check it before iterating.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * Answer of my_rent_house_list.
 */
public class StringFbZufanglistbean {

	private ArrayList<fbZufanglistBean> list;

	public ArrayList<fbZufanglistBean> getList() {
		return list;
	}

}
