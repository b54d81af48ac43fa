/*
 * Holds one record of thirteen String fields, with a getter and setter for each and no other
 * logic. Unlike SelectLinkageBean it does not implement Serializable and has no toString. Its
 * instances cannot go through Java serialization, and printing one shows only the default object
 * identity.
 */
package com.my.remote.love.bean;

/**商家优惠券信息
 */
public class ShopQuanBean {
	private String name;
	private String sic_bh;
	private String sic_name;
	/**
	 * Kept as text like every field here, so any arithmetic or comparison needs the caller to
	 * parse it first and cope with null.
	 */
	private String sic_val;
	private String shopname;
    private String img;
    private String sic_fzt;
    private String strpdt;
    private String jl;
    private String sic_lmu;
    /**
     * sic_ktime and sic_etime are stored as given, with no format check and no comparison between
     * them.
     */
    private String sic_ktime;
    private String sic_etime;
    private String ling;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSic_bh() {
		return sic_bh;
	}

	public void setSic_bh(String sic_bh) {
		this.sic_bh = sic_bh;
	}

	public String getSic_name() {
		return sic_name;
	}

	public void setSic_name(String sic_name) {
		this.sic_name = sic_name;
	}

	public String getSic_val() {
		return sic_val;
	}

	public void setSic_val(String sic_val) {
		this.sic_val = sic_val;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSic_fzt() {
		return sic_fzt;
	}

	public void setSic_fzt(String sic_fzt) {
		this.sic_fzt = sic_fzt;
	}

	public String getStrpdt() {
		return strpdt;
	}

	public void setStrpdt(String strpdt) {
		this.strpdt = strpdt;
	}

	public String getJl() {
		return jl;
	}

	public void setJl(String jl) {
		this.jl = jl;
	}

	public String getSic_lmu() {
		return sic_lmu;
	}

	public void setSic_lmu(String sic_lmu) {
		this.sic_lmu = sic_lmu;
	}

	public String getSic_ktime() {
		return sic_ktime;
	}

	public void setSic_ktime(String sic_ktime) {
		this.sic_ktime = sic_ktime;
	}

	public String getSic_etime() {
		return sic_etime;
	}

	public void setSic_etime(String sic_etime) {
		this.sic_etime = sic_etime;
	}

	public String getLing() {
		return ling;
	}

	public void setLing(String ling) {
		this.ling = ling;
	}
	

}
