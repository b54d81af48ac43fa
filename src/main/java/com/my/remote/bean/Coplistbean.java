/*
 * Holds twelve string fields for one record and exposes each through a getter and setter that
 * store and return the value unchanged, with no validation and no link between fields.
 */
package com.my.remote.bean;

/**
 * 类名：拆分C端优惠券<br>
 * 功能：C端优惠券的再次拆分<br>
 */

public class Coplistbean {
    /**
     * Every field, zongshuliang, yishiyong, yu and money included, is a String. Any arithmetic on
     * them therefore needs the caller to parse them first, and a null or non-numeric value is not
     * rejected here.
     */
    private String id;
    private String sic_name;
    private String sic_val;
    private String shopname;
    private String zongshuliang;
    private String yishiyong;
    private String yu;
    private String money;
    /**
     * Nothing ties sic_ktime to sic_etime or checks their order; each is stored exactly as passed.
     */
    private String sic_ktime;
    private String sic_etime;
    /**
     * shopid and shopname are set separately, so they can disagree if a caller updates only one of
     * them.
     */
    private String fanwei;
    private String shopid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getZongshuliang() {
        return zongshuliang;
    }

    public void setZongshuliang(String zongshuliang) {
        this.zongshuliang = zongshuliang;
    }

    public String getYishiyong() {
        return yishiyong;
    }

    public void setYishiyong(String yishiyong) {
        this.yishiyong = yishiyong;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getFanwei() {
        return fanwei;
    }

    public void setFanwei(String fanwei) {
        this.fanwei = fanwei;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
