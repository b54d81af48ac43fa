/*
 * Holds one company entry for a resource listing: id, logo, name, rating, deal total, rank,
 * category, view count, registration time, grade, coordinates, a location label and distance. Each
 * field has a plain getter and setter. Only mrl_grd is an int, so it starts at 0 while the rest
 * start as null.
 */
package com.my.remote.bean;

public class ResourceBean {
    private String id;    //  	资源编号
    private String img;//LOGO
    private String mrl_name;	//公司名称
    private String good_er;// 	好评率
    private String chengjiao;//成交总额
    private String xing;					//公司等级
    /**
     * Category codes are held as text, so compare them with "1", "2" or "3" using equals.
     */
    private String cat;//				1  2 3 机车 猛犸 驼队
    private String mrl_col;					//首页浏览量
    private String mrl_sdt;//				注册时间
    /**
     * 0 lies outside the listed grades 1 to 3 and is what an unset bean returns, so callers need a
     * case for it.
     */
    private int mrl_grd;					//1白银2钻石3至尊
    /**
     * Both coordinates share one string, and no method here splits it into parts.
     */
    private String adr;						//经纬度
    private String typename;//	首页当前位置
    /**
     * Distance in metres is kept as text, so parse it before comparing. As strings, "1500" sorts
     * before "900".
     */
    private String jl;//	距离当前位置	米	string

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

    public String getMrl_name() {
        return mrl_name;
    }

    public void setMrl_name(String mrl_name) {
        this.mrl_name = mrl_name;
    }

    public String getGood_er() {
        return good_er;
    }

    public void setGood_er(String good_er) {
        this.good_er = good_er;
    }

    public String getChengjiao() {
        return chengjiao;
    }

    public void setChengjiao(String chengjiao) {
        this.chengjiao = chengjiao;
    }

    public String getXing() {
        return xing;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getMrl_col() {
        return mrl_col;
    }

    public void setMrl_col(String mrl_col) {
        this.mrl_col = mrl_col;
    }

    public String getMrl_sdt() {
        return mrl_sdt;
    }

    public void setMrl_sdt(String mrl_sdt) {
        this.mrl_sdt = mrl_sdt;
    }

    public int getMrl_grd() {
        return mrl_grd;
    }

    public void setMrl_grd(int mrl_grd) {
        this.mrl_grd = mrl_grd;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

}
