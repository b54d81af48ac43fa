/*
 * Plain mutable holder for one record: seventeen String fields plus the int twm_zt, each with a
 * getter and setter that store and return the value unchanged. It implements no interface and has
 * only the default constructor, so it has no parcel form; fields start as null and twm_zt starts
 * at 0. Every one of its field names also appears, with the same type, in
 * CustomerdemandOrderBeandetail, which adds more fields and Parcelable support.
 */
package com.my.remote.bean;

public class CustomerdemandOrderBean {

    private String id;
    private String name;// 服务名称
    private String logo;// 图标Url
    private String chengxin;// 信誉等级
    private String tel;// 电话
    private String twn_teltype;// 电话状态
    /**
     * Unlike the other fields this is an int, so an unset value reads as 0 rather than null.
     */
    private int twm_zt;// 任务状态
    private String twn_city;// 所在位置
    private String twm_des;// 任务描述
    private String twm_fbtime;// 发布时间
    /**
     * Counts held as Strings, like this one, twm_vis and service_count, must be parsed before
     * arithmetic or numeric sorting. Compared as text, "10" sorts before "9".
     */
    private String fujianshu;// 数量
    private String twm_vis;// 浏览次数
    private String service_count;// 预约次数
    private String service_acct;
    private String show_money;// 任务佣金
    private String tsp_rem;
    private String tsp_ktime;// 上架时间
    /**
     * Although its values are the codes noted alongside, this is a String, so a test must compare
     * text. For example, "1".equals(getTsp_sta()) is also safely false when the value is null.
     */
    private String tsp_sta;// 上架状态 0失败1成功


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getChengxin() {
        return chengxin;
    }

    public void setChengxin(String chengxin) {
        this.chengxin = chengxin;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTwn_teltype() {
        return twn_teltype;
    }

    public void setTwn_teltype(String twn_teltype) {
        this.twn_teltype = twn_teltype;
    }

    /**
     * Returns 0 for a bean whose twm_zt was never set.
     */
    public int getTwm_zt() {
        return twm_zt;
    }

    public void setTwm_zt(int twm_zt) {
        this.twm_zt = twm_zt;
    }

    public String getTwn_city() {
        return twn_city;
    }

    public void setTwn_city(String twn_city) {
        this.twn_city = twn_city;
    }

    public String getTwm_des() {
        return twm_des;
    }

    public void setTwm_des(String twm_des) {
        this.twm_des = twm_des;
    }

    public String getTwm_fbtime() {
        return twm_fbtime;
    }

    public void setTwm_fbtime(String twm_fbtime) {
        this.twm_fbtime = twm_fbtime;
    }

    public String getFujianshu() {
        return fujianshu;
    }

    public void setFujianshu(String fujianshu) {
        this.fujianshu = fujianshu;
    }

    public String getTwm_vis() {
        return twm_vis;
    }

    public void setTwm_vis(String twm_vis) {
        this.twm_vis = twm_vis;
    }

    public String getService_count() {
        return service_count;
    }

    public void setService_count(String service_count) {
        this.service_count = service_count;
    }

    public String getService_acct() {
        return service_acct;
    }

    public void setService_acct(String service_acct) {
        this.service_acct = service_acct;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getTsp_rem() {
        return tsp_rem;
    }

    public void setTsp_rem(String tsp_rem) {
        this.tsp_rem = tsp_rem;
    }

    public String getTsp_ktime() {
        return tsp_ktime;
    }

    public void setTsp_ktime(String tsp_ktime) {
        this.tsp_ktime = tsp_ktime;
    }

    /**
     * Returns the raw String; callers compare it as text, not as a number.
     */
    public String getTsp_sta() {
        return tsp_sta;
    }

    public void setTsp_sta(String tsp_sta) {
        this.tsp_sta = tsp_sta;
    }
}
