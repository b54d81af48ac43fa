/*
 * Carries a prepay order's identifiers, nonce and end time as strings, read through getters only;
 * the field names keep snake_case keys.
 */
package com.my.remote.wxapi;

/**
 * WeChat prepay order as the backend returns it.
 */
public class OrderBean {

	private String appid;
	private String mch_id;
	private String prepay_id;
	private String nonce_str;
	private String endtime;

	public String getAppid() {
		return appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getEndtime() {
		return endtime;
	}

}
