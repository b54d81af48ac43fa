/*
 * Holds a short set of String fields with plain getters and setters that parse and check nothing,
 * and each getter returns null until its field is set. title, time, rb_mon_pay, rb_position,
 * rb_welfare and rb_company share names and types with PostDetailBean, so values can be copied
 * across by name, while rb_bh has no counterpart there.
 */
package com.my.remote.job.bean;

public class PostListBean {

	private String rb_bh;
	private String title;
	private String time;
	private String addr;
	/**
	 * jl and addr are stored as text with no format enforced. A caller that orders by jl must
	 * parse it first, since "12" sorts before "9" as a String.
	 */
	private String jl;
	private String rb_mon_pay;
	private String rb_position;
	private String rb_welfare;
	private String rb_company;
	private String vis;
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
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getJl() {
		return jl;
	}
	public void setJl(String jl) {
		this.jl = jl;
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
