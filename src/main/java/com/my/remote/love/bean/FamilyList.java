package com.my.remote.love.bean;

import com.my.remote.bean.Item;
import java.util.ArrayList;

/**
 * Answer of family: the relations to pick from.
 */
public class FamilyList {

	private int status;
	private String msg;
	private ArrayList<Item> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<Item> getList() {
		return list;
	}

}
