package com.my.remote.bean;

/**
 * One of my published demands (my_hall). twm_top "1" marks a top-placed demand.
 */
public class MyReleaseBean {

	private String id;
	private String title;
	private String twm_des;
	private String time;
	private String twm_top;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTwm_des() {
		return twm_des;
	}

	public String getTime() {
		return time;
	}

	public String getTwm_top() {
		return twm_top;
	}

}
