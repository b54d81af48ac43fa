/*
 * Carries one summary row of nine String fields, most named like fields of ZuFangDetailBean
 * (rh_bh, title, rh_room, rh_area, rh_rental, rh_community, image, time), through plain getters
 * and setters. It has no image list, is not Serializable, and every field is null until set.
 */
package com.my.remote.bean;

public class fbZufanglistBean {
	private String image;
	private String rh_bh;
	private String title;
	private String time;
	private String rh_room;
	private String rh_area;
	private String rh_rental;
	private String rh_community;
	/**
	 * vis is the only field here with no same-named counterpart in ZuFangDetailBean.
	 */
	private String vis;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getRh_bh() {
		return rh_bh;
	}
	public void setRh_bh(String rh_bh) {
		this.rh_bh = rh_bh;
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
	public String getRh_room() {
		return rh_room;
	}
	public void setRh_room(String rh_room) {
		this.rh_room = rh_room;
	}
	public String getRh_area() {
		return rh_area;
	}
	public void setRh_area(String rh_area) {
		this.rh_area = rh_area;
	}
	public String getRh_rental() {
		return rh_rental;
	}
	public void setRh_rental(String rh_rental) {
		this.rh_rental = rh_rental;
	}
	public String getRh_community() {
		return rh_community;
	}
	public void setRh_community(String rh_community) {
		this.rh_community = rh_community;
	}
	public String getVis() {
		return vis;
	}
	public void setVis(String vis) {
		this.vis = vis;
	}
}
