package com.my.remote.bean;

/**
 * One picture of a demand.
 */
public class MyNeedDetailImgBean {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

}
