/*
 * Holds one job listing as eight String fields with a paired getter and setter each. Values pass
 * through unchanged and stay null until set.
 */
package com.my.remote.bean;

public class FbZhaopinglistBean {

	/**
	 * The listing number, view count and pay are all held as text. A value such as rb_mon_pay is
	 * returned exactly as stored rather than as a number, so any comparison or sum must parse it
	 * first.
	 */
	private String rb_bh;		//招聘编号
	private String rb_company;		//公司名称
	private String vis;	//浏览量
	private String title;	//标题
	private String time;	//时间
	private String rb_mon_pay;	//工资
	private String rb_position;	//职位
	private String rb_welfare;	//福利
	
	public String getRb_bh() {
		return rb_bh;
	}
	public void setRb_bh(String rb_bh) {
		this.rb_bh = rb_bh;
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
	public String getRb_mon_pay() {
		return rb_mon_pay;
	}
	public void setRb_mon_pay(String rb_mon_pay) {
		this.rb_mon_pay = rb_mon_pay;
	}
	public String getRb_position() {
		return rb_position;
	}
	public void setRb_position(String rb_position) {
		this.rb_position = rb_position;
	}
	public String getRb_welfare() {
		return rb_welfare;
	}
	public void setRb_welfare(String rb_welfare) {
		this.rb_welfare = rb_welfare;
	}
	public String getRb_company() {
		return rb_company;
	}
	public void setRb_company(String rb_company) {
		this.rb_company = rb_company;
	}
	public String getVis() {
		return vis;
	}
	public void setVis(String vis) {
		this.vis = vis;
	}
	
	
}
