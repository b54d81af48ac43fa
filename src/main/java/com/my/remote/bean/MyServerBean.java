package com.my.remote.bean;

/**
 * One of the shop's signed services (my_server_list); etime is the end of the signing.
 */
public class MyServerBean {

	private String id;
	private String cat;
	private String title;
	private String price;
	private String danweiname;
	private String zhekou;
	private String etime;

	public String getId() {
		return id;
	}

	public String getCat() {
		return cat;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getDanweiname() {
		return danweiname;
	}

	public String getZhekou() {
		return zhekou;
	}

	public String getEtime() {
		return etime;
	}

}
