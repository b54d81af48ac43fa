/*
 * Holds one record as plain String fields with a getter and setter for each, and implements
 * Serializable so an instance can be written whole by Java serialization. Every accessor stores or
 * returns the reference unchanged, with no parsing, trimming, validation or defaulting, so an
 * unset field reads back as null. Fields that share a stem, such as ab_position and
 * ab_positionname, or birth and ab_birth, are kept apart, and setting one never updates the other.
 * No method depends on the order in which calls are made.
 */
package com.my.remote.job.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members. Adding,
 * removing or retyping a field therefore makes bytes serialized before the change fail to
 * deserialize with InvalidClassException.
 */
public class ApplyBaseDetailBean implements Serializable{
	private String ab_bh;
	/**
	 * birth and ab_birth are two independent fields, and a caller that fills only one leaves the
	 * other null.
	 */
	private String birth;
	private String year;

	private String ab_name;
	private String ab_sex;
	private String ab_birth;
	private String ab_born_city;
	private String ab_born_cityname;

	
	private String ab_life_city;
	private String ab_life_cityname;
	private String ab_join_job;
	private String ab_position;
	/**
	 * Each ...name field (this one, ab_mon_payname, ab_born_cityname and ab_life_cityname) is set
	 * separately from its partner without the suffix. A caller that updates only one side can
	 * leave the pair disagreeing, since nothing here keeps them in step.
	 */
	private String ab_positionname;
	private String ab_mon_pay;
	private String ab_mon_payname;
	private String ab_tel;
	private String ab_email;
	/**
	 * ab_height is text, not a number. A value such as "175" is returned exactly as stored, and
	 * non-numeric text is accepted too, so callers must parse it and handle failure themselves.
	 */
	private String ab_height;
	private String ab_lable;
	private String ab_vist;
	private String time;

	/**
	 * ad_edu and ad_job also appear in ApplyBaseDetailBeanNew with the same String type, so
	 * copying between the two beans is a direct get-then-set for each shared name.
	 */
	private String ad_edu;
	private String ad_job;
	private String ad_project;
	private String ad_skill;
	private String ad_award;
	private String ad_eva;
	
	/**
	 * The ai_ group matches fields of ApplyBaseDetailBeanNew and FBPersonApplybaseListBean by
	 * name. ai_status and ai_type are kept as Strings, so comparisons must use equals, not ==.
	 */
	private String ai_type;
	private String ai_mon_pay;
	private String ai_mon_payname;
	private String ai_status;
	private String ai_position;
	private String ai_positionname;
	private String ai_city;
	private String ai_cityname;
	
	private String day;

	private String image;
	private String mra_bh;
	
	


	/**
	 * Getters such as this one return the stored reference directly. Before the matching setter
	 * runs they return null, since the class has no constructor that fills any field.
	 */
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getAb_name() {
		return ab_name;
	}

	public void setAb_name(String ab_name) {
		this.ab_name = ab_name;
	}

	public String getAb_sex() {
		return ab_sex;
	}

	public void setAb_sex(String ab_sex) {
		this.ab_sex = ab_sex;
	}

	public String getMra_bh() {
		return mra_bh;
	}

	public void setMra_bh(String mra_bh) {
		this.mra_bh = mra_bh;
	}

	public String getAb_birth() {
		return ab_birth;
	}

	public void setAb_birth(String ab_birth) {
		this.ab_birth = ab_birth;
	}

	public String getAb_born_city() {
		return ab_born_city;
	}

	public void setAb_born_city(String ab_born_city) {
		this.ab_born_city = ab_born_city;
	}

	public String getAb_born_cityname() {
		return ab_born_cityname;
	}

	public void setAb_born_cityname(String ab_born_cityname) {
		this.ab_born_cityname = ab_born_cityname;
	}

	public String getAb_life_city() {
		return ab_life_city;
	}

	public void setAb_life_city(String ab_life_city) {
		this.ab_life_city = ab_life_city;
	}

	public String getAb_life_cityname() {
		return ab_life_cityname;
	}

	public void setAb_life_cityname(String ab_life_cityname) {
		this.ab_life_cityname = ab_life_cityname;
	}

	public String getAb_join_job() {
		return ab_join_job;
	}

	public void setAb_join_job(String ab_join_job) {
		this.ab_join_job = ab_join_job;
	}

	public String getAb_position() {
		return ab_position;
	}

	public void setAb_position(String ab_position) {
		this.ab_position = ab_position;
	}

	public String getAb_positionname() {
		return ab_positionname;
	}

	public void setAb_positionname(String ab_positionname) {
		this.ab_positionname = ab_positionname;
	}

	public String getAb_mon_pay() {
		return ab_mon_pay;
	}

	public void setAb_mon_pay(String ab_mon_pay) {
		this.ab_mon_pay = ab_mon_pay;
	}

	public String getAb_mon_payname() {
		return ab_mon_payname;
	}

	public void setAb_mon_payname(String ab_mon_payname) {
		this.ab_mon_payname = ab_mon_payname;
	}

	public String getAb_tel() {
		return ab_tel;
	}

	public void setAb_tel(String ab_tel) {
		this.ab_tel = ab_tel;
	}

	public String getAb_email() {
		return ab_email;
	}

	public void setAb_email(String ab_email) {
		this.ab_email = ab_email;
	}

	public String getAb_height() {
		return ab_height;
	}

	public void setAb_height(String ab_height) {
		this.ab_height = ab_height;
	}

	public String getAb_lable() {
		return ab_lable;
	}

	public void setAb_lable(String ab_lable) {
		this.ab_lable = ab_lable;
	}

	public String getAb_vist() {
		return ab_vist;
	}

	public void setAb_vist(String ab_vist) {
		this.ab_vist = ab_vist;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAd_edu() {
		return ad_edu;
	}

	public void setAd_edu(String ad_edu) {
		this.ad_edu = ad_edu;
	}

	public String getAd_job() {
		return ad_job;
	}

	public void setAd_job(String ad_job) {
		this.ad_job = ad_job;
	}

	public String getAd_project() {
		return ad_project;
	}

	public void setAd_project(String ad_project) {
		this.ad_project = ad_project;
	}

	public String getAd_skill() {
		return ad_skill;
	}

	public void setAd_skill(String ad_skill) {
		this.ad_skill = ad_skill;
	}

	public String getAd_award() {
		return ad_award;
	}

	public void setAd_award(String ad_award) {
		this.ad_award = ad_award;
	}

	public String getAd_eva() {
		return ad_eva;
	}

	public void setAd_eva(String ad_eva) {
		this.ad_eva = ad_eva;
	}

	public String getAi_type() {
		return ai_type;
	}

	public void setAi_type(String ai_type) {
		this.ai_type = ai_type;
	}

	public String getAi_mon_pay() {
		return ai_mon_pay;
	}

	public void setAi_mon_pay(String ai_mon_pay) {
		this.ai_mon_pay = ai_mon_pay;
	}

	public String getAi_mon_payname() {
		return ai_mon_payname;
	}

	public void setAi_mon_payname(String ai_mon_payname) {
		this.ai_mon_payname = ai_mon_payname;
	}

	public String getAi_status() {
		return ai_status;
	}

	public void setAi_status(String ai_status) {
		this.ai_status = ai_status;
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

	public String getAi_city() {
		return ai_city;
	}

	public void setAi_city(String ai_city) {
		this.ai_city = ai_city;
	}

	public String getAi_cityname() {
		return ai_cityname;
	}

	public void setAi_cityname(String ai_cityname) {
		this.ai_cityname = ai_cityname;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAb_bh() {
		return ab_bh;
	}

	public void setAb_bh(String ab_bh) {
		this.ab_bh = ab_bh;
	}
	
	
}
