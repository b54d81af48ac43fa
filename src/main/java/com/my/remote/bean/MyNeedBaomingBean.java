/*
 * Holds one service provider's sign-up on a demand: the provider's identity, contact and rating
 * fields, plus the sign-up's own remark, expiry and deal status. Every member is a String with a
 * plain getter and setter. Nothing is checked, converted or defaulted, so any field that is never
 * set stays null.
 */
package com.my.remote.bean;

public class MyNeedBaomingBean {
    private String id;//服务商编号
    private String name;//服务商公司名称
    private String address;//	:	服务商公司地址
    private String tel;//服务商联系方式
    private String logo; //服务商LOGO

    public String getTsp_bh() {
        return tsp_bh;
    }

    public void setTsp_bh(String tsp_bh) {
        this.tsp_bh = tsp_bh;
    }

    private String tsp_bh; //徒手拼编号
    /**
     * Rate, deal count, level and dates are all kept as text, so comparing or sorting them needs
     * parsing first. As strings, "10" sorts before "9".
     */
    private String good_er;//服务商好评率
    private String chengjiao;//服务商成交次数
    private String msi_lev;//服务商级别
    private String msi_sdt;//服务商注册时间
    private String msi_grd;//服务商上架状态
    private String tsp_rem;//服务商报名备注
    /**
     * Expiry is plain text and is never compared with the current time here; any check for an
     * expired sign-up has to parse it first.
     */
    private String tsp_ktime ; //过期时间

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMsi_lev() {
        return msi_lev;
    }

    public void setMsi_lev(String msi_lev) {
        this.msi_lev = msi_lev;
    }

    public String getMsi_sdt() {
        return msi_sdt;
    }

    public void setMsi_sdt(String msi_sdt) {
        this.msi_sdt = msi_sdt;
    }

    public String getMsi_grd() {
        return msi_grd;
    }

    public void setMsi_grd(String msi_grd) {
        this.msi_grd = msi_grd;
    }

    public String getTsp_rem() {
        return tsp_rem;
    }

    public void setTsp_rem(String tsp_rem) {
        this.tsp_rem = tsp_rem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null, not one of the codes listed on the field, until setTsp_sta has been called.
     */
    public String getTsp_sta() {
        return tsp_sta;
    }

    public void setTsp_sta(String tsp_sta) {
        this.tsp_sta = tsp_sta;
    }

    public String getTsp_ktime() {
        return tsp_ktime;
    }

    public void setTsp_ktime(String tsp_ktime) {
        this.tsp_ktime = tsp_ktime;
    }
    /**tsp_sta
     * -2：过期
     * -1：被拒绝（需要报名的人把报名信息删除）
     * 0：待确定（需要电话跟你联系）
     * 1：已选中（跟你绑定了，请联系对方准备开工吧）
     *
     * **/
    private String tsp_sta; //成交状态
}
