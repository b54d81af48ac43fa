/*
 * Holds one housing listing as nine String fields with a getter and setter each. Nothing is parsed
 * or checked, so a caller gets back exactly the text it stored, or null for any field never set.
 */
package com.my.remote.bean;

public class FbShoufangBean {

		/**
		 * Every field is a String, including the count vis and the amounts sh_area and sh_price,
		 * so any arithmetic needs the caller to parse the value first.
		 */
		private String sh_bh;	//房源编号
		private String sh_community;	//小区
		private String vis;	//浏览量
		private String title;	//标题
		private String time;	//时间
		private String sh_room;	//房源户型
		private String image;	//房屋图片
		private String sh_area;	//建筑面积
		private String sh_price;	//单价
		/**
		 * Accessors do no copying or validation, and each setter simply replaces the stored
		 * reference.
		 */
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
