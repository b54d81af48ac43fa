package com.my.remote.bean;

import java.util.ArrayList;

/**
 * One shop of the discount list (sales_list) with its discounted services in pdtlist.
 * cat 0 is a whole-shop discount.
 */
public class ZheKouShopBean {

	private String img;
	private String msi_name;
	private String jl;
	private String address;
	private int cat;
	private ArrayList<ZheKouServerBean> pdtlist;
	private String content;
	private String zhekou;

	public String getImg() {
		return img;
	}

	public String getMsi_name() {
		return msi_name;
	}

	public String getJl() {
		return jl;
	}

	public String getAddress() {
		return address;
	}

	public int getCat() {
		return cat;
	}

	public ArrayList<ZheKouServerBean> getPdtlist() {
		return pdtlist;
	}

	public String getContent() {
		return content;
	}

	public String getZhekou() {
		return zhekou;
	}

}
