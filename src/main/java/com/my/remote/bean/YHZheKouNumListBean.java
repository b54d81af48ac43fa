package com.my.remote.bean;

/**
 * Answer of get_sign_content: the shop's signed discount (condition, start and end dates).
 */
public class YHZheKouNumListBean {

	private int status;
	private String msg;
	private String msl_cdt;
	private String msl_kdate;
	private String msl_edate;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsl_cdt() {
		return msl_cdt;
	}

	public String getMsl_kdate() {
		return msl_kdate;
	}

	public String getMsl_edate() {
		return msl_edate;
	}

}
