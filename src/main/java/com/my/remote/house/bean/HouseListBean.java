/*
 * Carries a shorter set of listing values than HouseDetailBean: an image reference, sh_bh, title,
 * time, jl, room, area, price, community and vis. Each is kept as a String with a plain getter and
 * setter and no conversion. It has the same shape as ZuFangBean, except that this class uses
 * sh_-prefixed fields with sh_price where that one has rh_rental.
 */
package com.my.remote.house.bean;

public class HouseListBean {

	private String image;
	private String sh_bh;
	private String title;
	private String time;
	private String jl;
	/**
	 * Five independent fields share one declaration, and all of them start null.
	 */
	private String sh_room, sh_area, sh_price, sh_community, vis;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSh_bh() {
		return sh_bh;
	}

	public void setSh_bh(String sh_bh) {
		this.sh_bh = sh_bh;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getSh_room() {
		return sh_room;
	}

	public void setSh_room(String sh_room) {
		this.sh_room = sh_room;
	}

	public String getSh_area() {
		return sh_area;
	}

	public void setSh_area(String sh_area) {
		this.sh_area = sh_area;
	}

	public String getSh_price() {
		return sh_price;
	}

	public void setSh_price(String sh_price) {
		this.sh_price = sh_price;
	}

	public String getSh_community() {
		return sh_community;
	}

	public void setSh_community(String sh_community) {
		this.sh_community = sh_community;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

}
