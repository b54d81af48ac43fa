/*
 * A read-only service detail with getters only. All seventeen fields are Strings, including
 * prices, coordinates and the kept flag, so none has a numeric default and each is null when not
 * supplied.
 */
package com.my.remote.bean;

/**
 * Service detail (pdt_detail and the like). is_shouchang is "1" when the user keeps it.
 */
public class ServerDetailBean {

	private String img;
	private String shop_id;
	private String title;
	private String msi_rem;
	private String address;
	private String pri;
	private String dizhi;
	private String tel;
	private String shop_title;
	private String time;
	private String total;
	private String shoprem;
	/**
	 * is_shouchang is compared as text. A null value is not "1", so the caller must handle null as
	 * well as any other value.
	 */
	private String is_shouchang;
	/**
	 * lng and lat are strings and must be parsed before any map use.
	 */
	private String lng;
	private String lat;
	private String zhekou;
	private String msi_aut;

	public String getImg() {
		return img;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getTitle() {
		return title;
	}

	public String getMsi_rem() {
		return msi_rem;
	}

	public String getAddress() {
		return address;
	}

	public String getPri() {
		return pri;
	}

	public String getDizhi() {
		return dizhi;
	}

	public String getTel() {
		return tel;
	}

	public String getShop_title() {
		return shop_title;
	}

	public String getTime() {
		return time;
	}

	public String getTotal() {
		return total;
	}

	public String getShoprem() {
		return shoprem;
	}

	public String getIs_shouchang() {
		return is_shouchang;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getZhekou() {
		return zhekou;
	}

	public String getMsi_aut() {
		return msi_aut;
	}

}
