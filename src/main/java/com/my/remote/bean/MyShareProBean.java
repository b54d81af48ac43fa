/*
 * Holds the detail of one shared purchase post: buyer contact and address, purchase time and
 * remark, like count, coordinates, a money figure, status ints and a list of MyShareListProBean
 * rows. Each field is read and written by a plain getter and setter, and no method touches more
 * than one field. Strings and the list are null until set, and the three ints start at 0.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class MyShareProBean {
    private String buycity; //		:	城市
    private String buyname; //		:	联系人
    private String buytel; //		:	联系方式
    private String buyadr; //		:	详细地址
    private String burem; //		:	备注
    private String burtime; //		:	采购时间
    private String dtcount; //		:	点赞个数
    private String mra_acct;
    private String tel;
    private String time;
    private String content;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Coordinates are text, so parse each with Double.parseDouble before use; it throws on null or
     * non-numeric input.
     */
    private String lng; //		:	经度
    private String lat; //		:	纬度

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    /**
     * dizhi is set on its own, so nothing here keeps it in step with lng and lat.
     */
    private String dizhi;
    /**
     * The field is typed as ArrayList rather than List, so callers must pass that class. The
     * setter keeps the caller's list, not a copy, so later changes to it show through getListpro.
     */
    private ArrayList<MyShareListProBean> listpro;

    public int getSlc_exp() {
        return slc_exp;
    }

    public void setSlc_exp(int slc_exp) {
        this.slc_exp = slc_exp;
    }

    /**
     * Stored as an int, unlike the other time fields here, which are strings; it reads 0 when
     * unset.
     */
    private int slc_exp; //	:	到期时间

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Text, so parse it before arithmetic; null means it was never set.
     */
    private String money; //	:	预付款
    /**
     * sma_jsta and slc_jsta have no stated codes, and both read 0 until set, so 0 cannot be told
     * apart from a received value.
     */
    private int sma_jsta;
    private int slc_jsta;

    public int getSma_jsta() {
        return sma_jsta;
    }

    public void setSma_jsta(int sma_jsta) {
        this.sma_jsta = sma_jsta;
    }

    public int getSlc_jsta() {
        return slc_jsta;
    }

    public void setSlc_jsta(int slc_jsta) {
        this.slc_jsta = slc_jsta;
    }

    public ArrayList<MyShareListProBean> getListpro() {
        return listpro;
    }

    public void setListpro(ArrayList<MyShareListProBean> listpro) {
        this.listpro = listpro;
    }

    public String getBuycity() {
        return buycity;
    }

    public void setBuycity(String buycity) {
        this.buycity = buycity;
    }

    public String getBuyname() {
        return buyname;
    }

    public void setBuyname(String buyname) {
        this.buyname = buyname;
    }

    public String getBuytel() {
        return buytel;
    }

    public void setBuytel(String buytel) {
        this.buytel = buytel;
    }

    public String getBuyadr() {
        return buyadr;
    }

    public void setBuyadr(String buyadr) {
        this.buyadr = buyadr;
    }

    public String getBurem() {
        return burem;
    }

    public void setBurem(String burem) {
        this.burem = burem;
    }

    public String getBurtime() {
        return burtime;
    }

    public void setBurtime(String burtime) {
        this.burtime = burtime;
    }

    public String getDtcount() {
        return dtcount;
    }

    public void setDtcount(String dtcount) {
        this.dtcount = dtcount;
    }

    public String getMra_acct() {
        return mra_acct;
    }

    public void setMra_acct(String mra_acct) {
        this.mra_acct = mra_acct;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
