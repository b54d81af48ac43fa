/*
 * Holds one discounted service entry for display. Every field, including price and sales count, is
 * a String, so values reach the view as received, without number parsing.
 */
package com.my.remote.bean;

/**
 * One discounted service in the "you may like" list (youhui_son_server_list): id, picture, title,\ntext, discount text, sales count, price with its unit name and the shop's registration time.
 */
public class LoveBean {
    private String id;
    private String img;
    private String title;
    private String content;
    private String mtm_rem;
    /**
     * Sales count as text, for example "12", not an int.
     */
    private String chengjiao;
    /**
     * Price as text, paired with danweiname for its unit.
     */
    private String price;
    /**
     * Unit name shown beside the price.
     */
    private String danweiname;
    /**
     * Shop registration time kept as raw text.
     */
    private String msi_regtime;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMtm_rem() {
        return mtm_rem;
    }

    public void setMtm_rem(String mtm_rem) {
        this.mtm_rem = mtm_rem;
    }

    public String getChengjiao() {
        return chengjiao;
    }

    public void setChengjiao(String chengjiao) {
        this.chengjiao = chengjiao;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDanweiname() {
        return danweiname;
    }

    public void setDanweiname(String danweiname) {
        this.danweiname = danweiname;
    }

    public String getMsi_regtime() {
        return msi_regtime;
    }

    public void setMsi_regtime(String msi_regtime) {
        this.msi_regtime = msi_regtime;
    }
}
