/*
 * Holds one purchase entry as eleven String fields and one int status. Each field has a getter and
 * setter that store and return the value unchanged.
 */
package com.my.remote.bean;

public class MyBuyBean {

	private String id;//商家采购订单编号
	private String acct;//商家名称

	/**
	 * The budget is a String, so it comes back as stored text and must be parsed before any
	 * arithmetic.
	 */
	private String money;//项目预算
	private String slc_bh;//商家采购编号

	/**
	 * sma_jsta is an int and reads 0 until setSma_jsta is called, so a status of 0 cannot be told
	 * apart from one never set.
	 */
	private int sma_jsta;//交易状态
	private String slc_title;//采购标题
	
	
	/**
	 * img is public, so other code can read or assign it directly as well as through getImg and
	 * setImg. Both routes touch the same field.
	 */
	public String img;//主页截图
	private String slc_rem;//描述详情
	private String sma_adr;//交易地址
	private String sma_atime;//提交时间
	
	
	
	private String fabuname;//发布人姓名
	private String fabucity;//发布城市

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSlc_bh() {
		return slc_bh;
	}

	public void setSlc_bh(String slc_bh) {
		this.slc_bh = slc_bh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAcct() {
		return acct;
	}

	public void setAcct(String acct) {
		this.acct = acct;
	}

	public String getSlc_title() {
		return slc_title;
	}

	public void setSlc_title(String slc_title) {
		this.slc_title = slc_title;
	}

	public String getSlc_rem() {
		return slc_rem;
	}

	public void setSlc_rem(String slc_rem) {
		this.slc_rem = slc_rem;
	}

	public String getSma_adr() {
		return sma_adr;
	}

	public void setSma_adr(String sma_adr) {
		this.sma_adr = sma_adr;
	}

	public int getSma_jsta() {
		return sma_jsta;
	}

	public void setSma_jsta(int sma_jsta) {
		this.sma_jsta = sma_jsta;
	}

	public String getSma_atime() {
		return sma_atime;
	}

	public void setSma_atime(String sma_atime) {
		this.sma_atime = sma_atime;
	}

	public String getFabucity() {
		return fabucity;
	}

	public void setFabucity(String fabucity) {
		this.fabucity = fabucity;
	}

	public String getFabuname() {
		return fabuname;
	}

	public void setFabuname(String fabuname) {
		this.fabuname = fabuname;
	}

}
