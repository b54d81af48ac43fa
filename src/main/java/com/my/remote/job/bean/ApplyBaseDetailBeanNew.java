/*
 * Carries a smaller set of String fields than ApplyBaseDetailBean, with the same accessor pattern:
 * each setter stores its argument as is, and each getter hands it back, or null when unset. It
 * adds mra_img, mra_nc and ab_years, which that bean lacks, and omits fields such as ab_email,
 * ab_birth and ad_skill. Values move between the two beans only by copying each shared name across
 * with get and set.
 */
package com.my.remote.job.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the members, and
 * any field change stops instances serialized before it from being read back.
 */
public class ApplyBaseDetailBeanNew implements Serializable{
	private String ab_bh;
	private String mra_bh;
	private String mra_img;
	private String mra_nc;
	private String ab_name;
	private String ab_sex;
	/**
	 * ab_years is a String, so numeric checks or arithmetic on it need explicit parsing by the
	 * caller. A null or non-numeric value is stored without complaint.
	 */
	private String ab_years;
	private String ab_vist;
	private String ab_tel;
	private String image;//头像
	private String time;
	private String ai_mon_pay;
	/**
	 * ai_mon_payname is independent of ai_mon_pay, just as ai_positionname is of ai_position and
	 * ai_cityname is of ai_city. Nothing here keeps any of these pairs consistent.
	 */
	private String ai_mon_payname;
	private String ai_position;
	private String ai_positionname;
	private String ai_type;
	private String ai_city;
	private String ai_cityname;
	private String ai_status;
	private String ad_edu;
	private String ad_job;
	/**
	 * day is only stored and returned; this class never derives it from time or from any other
	 * field.
	 */
	private String day;

	public String getMra_nc() {
		return mra_nc;
	}

	public void setMra_nc(String mra_nc) {
		this.mra_nc = mra_nc;
	}

	public String getMra_img() {
		return mra_img;
	}

	public void setMra_img(String mra_img) {
		this.mra_img = mra_img;
	}

	public String getAi_cityname() {
		return ai_cityname;
	}

	public void setAi_cityname(String ai_cityname) {
		this.ai_cityname = ai_cityname;
	}

	public String getAd_edu() {
		return ad_edu;
	}

	public void setAd_edu(String ad_edu) {
		this.ad_edu = ad_edu;
	}

	public String getAi_type() {
		return ai_type;
	}

	public void setAi_type(String ai_type) {
		this.ai_type = ai_type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAb_sex() {
		return ab_sex;
	}

	public void setAb_sex(String ab_sex) {
		this.ab_sex = ab_sex;
	}

	public String getAi_status() {
		return ai_status;
	}

	public void setAi_status(String ai_status) {
		this.ai_status = ai_status;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAb_vist() {
		return ab_vist;
	}

	public void setAb_vist(String ab_vist) {
		this.ab_vist = ab_vist;
	}

	

	public String getAb_years() {
		return ab_years;
	}

	public void setAb_years(String ab_years) {
		this.ab_years = ab_years;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getAb_name() {
		return ab_name;
	}

	public void setAb_name(String ab_name) {
		this.ab_name = ab_name;
	}

	public String getAb_bh() {
		return ab_bh;
	}

	public void setAb_bh(String ab_bh) {
		this.ab_bh = ab_bh;
	}

	public String getAi_mon_pay() {
		return ai_mon_pay;
	}

	public void setAi_mon_pay(String ai_mon_pay) {
		this.ai_mon_pay = ai_mon_pay;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getAi_position() {
		return ai_position;
	}

	public void setAi_position(String ai_position) {
		this.ai_position = ai_position;
	}

	public String getAi_positionname() {
		return ai_positionname;
	}

	public void setAi_positionname(String ai_positionname) {
		this.ai_positionname = ai_positionname;
	}

	public String getAi_mon_payname() {
		return ai_mon_payname;
	}

	public void setAi_mon_payname(String ai_mon_payname) {
		this.ai_mon_payname = ai_mon_payname;
	}

	public String getAi_city() {
		return ai_city;
	}

	public void setAi_city(String ai_city) {
		this.ai_city = ai_city;
	}

	public String getAd_job() {
		return ad_job;
	}

	public void setAd_job(String ad_job) {
		this.ad_job = ad_job;
	}

	public String getAb_tel() {
		return ab_tel;
	}

	public void setAb_tel(String ab_tel) {
		this.ab_tel = ab_tel;
	}

	
}
