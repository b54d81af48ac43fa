package com.my.remote.bean;

/**
 * Answer of qianyue_shop_detail: the shop shown on the order screens.
 */
public class XiaDanShopBean {

	private String img;
	private String title;
	private String address;
	private String jl;
	private String dizhi;
	private String tel;

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getJl() {
		return jl;
	}

	public String getDizhi() {
		return dizhi;
	}

	public String getTel() {
		return tel;
	}

}
