package com.my.remote.bean;

/**
 * One of my favourites (my_store list): gson fills it from the list entries.
 */
public class MyLovePRBean {

	private String id;
	private String title;
	private String des;
	private String time;
	private String image;
	private String zt;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getTime() {
		return time;
	}

	public String getImage() {
		return image;
	}

	public String getZt() {
		return zt;
	}

}
