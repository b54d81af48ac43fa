package com.my.remote.love.bean;

/**
 * One step of a pairing process.
 */
public class DDPMyprocessBean {

	private String fpt_ms;
	private String fpt_time;

	public String getFpt_ms() {
		return fpt_ms;
	}

	public String getFpt_time() {
		return fpt_time;
	}

}
