package com.my.remote.bean;

/**
 * One entry of the service-class grid; img is a drawable id.
 */
public class MoreBean {

	private String id;
	private int img;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
