/*
 * Holds thirteen fields for one record, twelve Strings plus the int teo_sta, behind plain getters
 * and setters. It shares most field names with CustomerDetailBean and adds shopName. It is not
 * Parcelable and has no conversion to or from that class, so copying between the two is done field
 * by field by the caller.
 */
package com.my.remote.bean;

/**
 * 类名：拆分B端退款<br>
 * 功能：B端退款的封装<br>
 */
public class CustomerEmployBean {
    private String id;
    private String logo;
    private String name;
    private String tel;
    private String address;
    private String teo_rem;
    private String shopName;
    private String show_money;
    private String teo_ktime;
    private String tagtext;
    /**
     * teo_sta defaults to 0 when never set, and as an int it cannot be null, unlike every other
     * field here.
     */
    private int teo_sta;
    /**
     * tuimoney and show_money are plain strings. Nothing here parses or compares them, so callers
     * must handle null or non-numeric text.
     */
    private String tuimoney;
    /**
     * xianshi_id has no link to id; each is set on its own.
     */
    private String xianshi_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXianshi_id() {
        return xianshi_id;
    }

    public void setXianshi_id(String xianshi_id) {
        this.xianshi_id = xianshi_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeo_rem() {
        return teo_rem;
    }

    public void setTeo_rem(String teo_rem) {
        this.teo_rem = teo_rem;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getTeo_ktime() {
        return teo_ktime;
    }

    public void setTeo_ktime(String teo_ktime) {
        this.teo_ktime = teo_ktime;
    }

    public String getTagtext() {
        return tagtext;
    }

    public void setTagtext(String tagtext) {
        this.tagtext = tagtext;
    }

    public int getTeo_sta() {
        return teo_sta;
    }

    public void setTeo_sta(int teo_sta) {
        this.teo_sta = teo_sta;
    }

    public String getTuimoney() {
        return tuimoney;
    }

    public void setTuimoney(String tuimoney) {
        this.tuimoney = tuimoney;
    }
}
