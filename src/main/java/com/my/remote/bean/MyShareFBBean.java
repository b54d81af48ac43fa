/*
 * Holds one entry from a list of shared posts: id, money, image, title, remark, publish time, the
 * buyer's name and city, and two int fields. Each value has a plain getter and setter with no
 * checks. Strings start as null and the ints at 0.
 */
package com.my.remote.bean;

public class MyShareFBBean {
    private String id;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Money is kept as text, so parse it, and handle null or empty values, before any arithmetic.
     */
    private String money;
    private String img;
    /**
     * slc_jsta and slc_exp are ints with no stated codes, so an unset bean reads 0 for both.
     * MyShareProBean carries fields of the same names and types.
     */
    private int slc_jsta;
    private String slc_title;
    private String slc_rem;
    private int slc_exp;
    private String slc_fbtime;
    private String buyname;//姓名
    private String buycity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSlc_jsta() {
        return slc_jsta;
    }

    public void setSlc_jsta(int slc_jsta) {
        this.slc_jsta = slc_jsta;
    }

    public String getSlc_title() {
        return slc_title;
    }

    public void setSlc_title(String slc_title) {
        this.slc_title = slc_title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSlc_rem() {
        return slc_rem;
    }

    public void setSlc_rem(String slc_rem) {
        this.slc_rem = slc_rem;
    }

    public int getSlc_exp() {
        return slc_exp;
    }

    public void setSlc_exp(int slc_exp) {
        this.slc_exp = slc_exp;
    }

    public String getSlc_fbtime() {
        return slc_fbtime;
    }

    public void setSlc_fbtime(String slc_fbtime) {
        this.slc_fbtime = slc_fbtime;
    }

    public String getBuyname() {
        return buyname;
    }

    public void setBuyname(String buyname) {
        this.buyname = buyname;
    }

    public String getBuycity() {
        return buycity;
    }

    public void setBuycity(String buycity) {
        this.buycity = buycity;
    }
}
