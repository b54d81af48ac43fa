package com.my.remote.bean;

/**
 * One picture of a share, shop or direct-sale detail.
 */
public class ShareImg {

	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

}
