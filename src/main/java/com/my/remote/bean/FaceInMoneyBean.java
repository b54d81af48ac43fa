/*
 * Plain mutable holder for nine String values, with a getter and setter for each and no
 * validation, conversion or parcel support; every field starts as null.
 */
package com.my.remote.bean;

public class FaceInMoneyBean {
    private String id;
    private String msi_bh;
    private String mtp_bh;
    private String logo;
    private String mra_acct;
    private String mra_tel;
    /**
     * show_money and yuan_money are separate texts and nothing here derives one from the other.
     * Any difference between them must be computed by the caller after parsing both, and null or
     * non-numeric text must be handled then.
     */
    private String show_money;
    private String yuan_money;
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

    public String getLogo () {
        return logo;
    }
    public void setLogo (String logo) {
        this.logo = logo;
    }
    public String getMra_acct() {
        return mra_acct;
    }

    public void setMra_acct(String mra_acct) {
        this.mra_acct = mra_acct;
    }

    public String getMra_tel () {
        return mra_tel;
    }
    public void setMra_tel (String mra_tel) {
        this.mra_tel = mra_tel;
    }
    public String getShow_money () {
        return show_money;
    }
    public void setShow_money (String show_money) {
        this.show_money = show_money;
    }
    public String getYuan_money () {
        return yuan_money;
    }
    public void setYuan_money (String yuan_money) {
        this.yuan_money = yuan_money;
    }
    /**
     * Returns time exactly as stored; no date parsing or formatting happens here.
     */
    public String getTime () {
        return time;
    }
    public void setTime (String time) {
        this.time = time;
    }
}
