/*
 * A mutable row for the message screen. Every field has a getter and setter, so the row is built
 * field by field.
 */
package com.my.remote.bean;

/**
 * One row of the message screen; img is a drawable id.
 */
public class MessageCountBean {

	private int img;
	private String text;
	/**
	 * Both counts are held as text, so nothing here does arithmetic on them or checks their range.
	 */
	private String wei_num;
	private String count_num;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getWei_num() {
		return wei_num;
	}

	public void setWei_num(String wei_num) {
		this.wei_num = wei_num;
	}

	public String getCount_num() {
		return count_num;
	}

	public void setCount_num(String count_num) {
		this.count_num = count_num;
	}

}
