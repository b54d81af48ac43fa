package com.my.remote.bean;

/**
 * One discounted service of a shop (my_server_pdt_list); cat is handed on as an int extra.
 */
public class MyZhekouServerBean {

	private String id;
	private int cat;
	private String title;
	private String price;
	private String danweiname;
	private String zhekou;

	public String getId() {
		return id;
	}

	public int getCat() {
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

}
