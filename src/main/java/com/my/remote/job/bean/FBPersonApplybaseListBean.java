/*
 * Holds a flat set of String fields with plain getters and setters and no logic, so values come
 * back exactly as set and are null until then. Unlike ApplyBaseDetailBean, this class does not
 * implement Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 */
package com.my.remote.job.bean;

// 第一级字段
public class FBPersonApplybaseListBean {
	private String ab_bh;
	private String ab_name;
	private String ab_time;
	private String ab_sex;
	/**
	 * ab_years is kept as text, so a caller that compares or sorts by it must parse it first,
	 * because String order puts "10" before "9".
	 */
	private String ab_years;
	private String ai_mon_pay;
	private String ai_position;
	private String ai_type;
	private String ai_city;
	private String ai_status;
	private String ab_join_job;

	/**
	 * vis is separate from the ab_ and ai_ groups. Like them, it is a String, and this class
	 * enforces no fixed set of allowed values.
	 */
	private String vis;

	public String getAb_bh() {
		return ab_bh;
	}

	public void setAb_bh(String ab_bh) {
		this.ab_bh = ab_bh;
	}

	public String getAb_name() {
		return ab_name;
	}

	public void setAb_name(String ab_name) {
		this.ab_name = ab_name;
	}

	public String getAb_time() {
		return ab_time;
	}

	public void setAb_time(String ab_time) {
		this.ab_time = ab_time;
	}

	public String getAb_sex() {
		return ab_sex;
	}

	public void setAb_sex(String ab_sex) {
		this.ab_sex = ab_sex;
	}

	public String getAi_mon_pay() {
		return ai_mon_pay;
	}

	public void setAi_mon_pay(String ai_mon_pay) {
		this.ai_mon_pay = ai_mon_pay;
	}

	public String getAi_position() {
		return ai_position;
	}

	public void setAi_position(String ai_position) {
		this.ai_position = ai_position;
	}

	public String getAi_type() {
		return ai_type;
	}

	public void setAi_type(String ai_type) {
		this.ai_type = ai_type;
	}

	public String getAi_city() {
		return ai_city;
	}

	public void setAi_city(String ai_city) {
		this.ai_city = ai_city;
	}

	public String getAi_status() {
		return ai_status;
	}

	public void setAi_status(String ai_status) {
		this.ai_status = ai_status;
	}

	public String getAb_join_job() {
		return ab_join_job;
	}

	public void setAb_join_job(String ab_join_job) {
		this.ab_join_job = ab_join_job;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getAb_years() {
		return ab_years;
	}

	public void setAb_years(String ab_years) {
		this.ab_years = ab_years;
	}

	
}
