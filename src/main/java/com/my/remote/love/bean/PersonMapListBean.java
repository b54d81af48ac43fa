package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * Answer of sch_link_mem: people to show on the map.
 */
public class PersonMapListBean {

	private ArrayList<FindPersonMapBean> list;

	public ArrayList<FindPersonMapBean> getList() {
		return list;
	}

}
