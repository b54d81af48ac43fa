/*
 * Stores qu_id, shengshiqu and adress as Strings, each read and written through a plain getter and
 * setter, with null for any not yet set.
 */
package com.my.remote.bean;

public class JUzhudiBean {

	private String qu_id;
	private String shengshiqu;
	private String adress;
	public String getQu_id() {
		return qu_id;
	}
	public void setQu_id(String qu_id) {
		this.qu_id = qu_id;
	}
	public String getShengshiqu() {
		return shengshiqu;
	}
	public void setShengshiqu(String shengshiqu) {
		this.shengshiqu = shengshiqu;
	}
	public String getAdress() {
		return adress;
	}
	public void setAdress(String adress) {
		this.adress = adress;
	}
	
	
}
