/*
 * A read-only shop record whose list reuses ServerTypeTwo for each service range. Like every
 * field, it is set only from outside and stays null when absent.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * My shop as select_shop returns it; list holds its service ranges.
 */
public class SelectShopBean {

	private String id;
	private ArrayList<ServerTypeTwo> list;
	/**
	 * msi_aut, msi_grd and msi_zt arrive as text, so comparisons against a level or state are
	 * string comparisons unless the caller parses them.
	 */
	private String msi_aut;
	private String msi_grd;
	private String msi_zt;
	private String img;
	private String title;
	private String msi_rem;
	private String dizhi;
	private String lng;
	private String lat;
	private String msi_kwords;
	private String qu_id;

	public String getId() {
		return id;
	}

	public ArrayList<ServerTypeTwo> getList() {
		return list;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

	public String getMsi_grd() {
		return msi_grd;
	}

	public String getMsi_zt() {
		return msi_zt;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public String getDizhi() {
		return dizhi;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getMsi_kwords() {
		return msi_kwords;
	}

	public String getQu_id() {
		return qu_id;
	}

}
