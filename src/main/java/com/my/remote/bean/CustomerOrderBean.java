/*
 * Carries one shop order through plain getters and setters that do no checking or conversion.
 * Every field is a String except teo_sta, so money amounts and times arrive as text. Any caller
 * that computes with them has to parse them itself.
 */
package com.my.remote.bean;

/**
 * One order placed with the shop (spAjax_list): the customer's name, logo, phone, address and\nrequest, the service and price, the start time, the status teo_sta (0 waiting ... 9 refunded),\nthe refund amount and the reason text (tagtext).
 */
public class CustomerOrderBean {
    private String id;
    private String logo;
    private String name;
    private String tel;
    private String address;
    private String teo_rem;
    private String shopName;
    /**
     * Price kept as the received String, not a number.
     */
    private String show_money;
    /**
     * Start time as raw text; no date type or format is enforced here.
     */
    private String teo_ktime;
    /**
     * The only numeric field; it is 0 until set, which reads as the first status.
     */
    private int teo_sta;
    private String tagtext;
    /**
     * Refund amount as text; it stays null until set, for example on an order with no refund.
     */
    private String tuimoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getTeo_sta() {
        return teo_sta;
    }

    public void setTeo_sta(int teo_sta) {
        this.teo_sta = teo_sta;
    }

    public String getTagtext() {
        return tagtext;
    }

    public void setTagtext(String tagtext) {
        this.tagtext = tagtext;
    }

    public String getTuimoney() {
        return tuimoney;
    }

    public void setTuimoney(String tuimoney) {
        this.tuimoney = tuimoney;
    }
}
