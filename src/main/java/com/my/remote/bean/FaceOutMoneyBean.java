/*
 * Plain mutable holder for nine String values, read and written through matching getters and
 * setters with no checks. It shares id, msi_bh, mtp_bh, yuan_money, show_money and time with
 * FaceInMoneyBean, but carries tel, shopimg and shopName in place of logo, mra_acct and mra_tel.
 */
package com.my.remote.bean;

public class FaceOutMoneyBean {

    private String id;
    private String msi_bh;
    private String mtp_bh;
    private String tel;
    private String shopimg;
    /**
     * The only camelCase field name here, so anything that fills fields by name must use this
     * spelling.
     */
    private String shopName;
    /**
     * Both amounts are Strings, so any comparison between them needs parsing first; nothing here
     * computes one from the other.
     */
    private String yuan_money;// 原金额
    private String show_money;// 实际金额
    private String time;

    public String getId () {
        return id;
    }
    public void setId (String id) {
        this.id = id;
    }

    public String getMsi_bh() {
        return msi_bh;
    }

    public void setMsi_bh(String msi_bh) {
        this.msi_bh = msi_bh;
    }

    public String getMtp_bh() {
        return mtp_bh;
    }

    public void setMtp_bh(String mtp_bh) {
        this.mtp_bh = mtp_bh;
    }

    public String getTel () {
        return tel;
    }
    public void setTel (String tel) {
        this.tel = tel;
    }
    public String getShopimg () {
        return shopimg;
    }
    public void setShopimg (String shopimg) {
        this.shopimg = shopimg;
    }
    public String getShopName () {
        return shopName;
    }
    public void setShopName (String shopName) {
        this.shopName = shopName;
    }
    public String getYuan_money () {
        return yuan_money;
    }
    public void setYuan_money (String yuan_money) {
        this.yuan_money = yuan_money;
    }
    public String getShow_money () {
        return show_money;
    }
    public void setShow_money (String show_money) {
        this.show_money = show_money;
    }
    public String getTime () {
        return time;
    }
    public void setTime (String time) {
        this.time = time;
    }
}
