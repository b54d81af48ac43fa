package com.my.remote.bean;

/**
 * One service category a shop may sell under (all_service_shop).
 */
public class ShopServerBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
