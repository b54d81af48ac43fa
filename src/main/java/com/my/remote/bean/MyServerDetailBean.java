/*
 * Carries one shop service. Every field has a setter, but id, msi_bh and cat have no getters, so
 * inside this class those three can be written but never read. The other seven fields can be both
 * written and read.
 */
package com.my.remote.bean;

/**
 * One of my shop services, filled by gson or field by field.
 */
public class MyServerDetailBean {

	/**
	 * id, msi_bh and cat have setters but no getters, so within this class they are write-only.
	 */
	private String id;
	private String msi_bh;
	private String mtp_id;
	private String title;
	private String price;
	private String danwei;
	private String danweiname;
	private String zhekou;
	private String cat;
	/**
	 * content, like every field here, is a plain String with no length or null check, so empty or
	 * missing text passes through unchanged.
	 */
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public void setMsi_bh(String msi_bh) {
		this.msi_bh = msi_bh;
	}

	public String getMtp_id() {
		return mtp_id;
	}

	public void setMtp_id(String mtp_id) {
		this.mtp_id = mtp_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getDanweiname() {
		return danweiname;
	}

	public void setDanweiname(String danweiname) {
		this.danweiname = danweiname;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
