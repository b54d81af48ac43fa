/*
 * A read-only news entry. imglist stays null, not empty, when no list is supplied, so callers must
 * check it before iterating.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * One news entry (news_list) with its pictures.
 */
public class NewsBean {

	private String id;
	private String title;
	private String number;
	private ArrayList<NewsImageBean> imglist;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getNumber() {
		return number;
	}

	public ArrayList<NewsImageBean> getImglist() {
		return imglist;
	}

}
