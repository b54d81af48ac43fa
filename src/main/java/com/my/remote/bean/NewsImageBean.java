package com.my.remote.bean;

/**
 * One picture of a news entry, demand or resource.
 */
public class NewsImageBean {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

}
