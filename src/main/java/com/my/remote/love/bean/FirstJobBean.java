package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * One occupation, with its sub-occupations in list.
 */
public class FirstJobBean {

	private String id;
	private String name;
	private ArrayList<FirstJobBean> list;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<FirstJobBean> getList() {
		return list;
	}

}
