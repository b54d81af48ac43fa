/*
 * Holds one published demand as shown in a list: its id, the publisher's phone, title,
 * description, counts, times, display amount and two integer status flags. Each field has a plain
 * getter and setter and nothing is validated. The String fields are null until set, and the two
 * int fields start at 0.
 */
package com.my.remote.bean;

public class MyNeedBean {

    private String id;      //	需求编号
    private String tel;//	发布驴友电话
    /**
     * An unset bean reads 0 here, which is also the first listed state. A missing value therefore
     * cannot be told apart from a real one.
     */
    private int twm_zt;//	需求状态 	0待审核1已发布2完成待点评3完成4已关闭－1驳回-2过期
    private String twm_title;//	需求标题
    private String twm_des;//	需求描述
    private String service_count;//	提供服务的商家个数
    private String service_acct;// 满期时间
    /**
     * This is display text that includes the currency sign, so the sample must have the sign
     * removed to give 1300 before any number parser will accept it.
     */
    private String show_money;//显示金额 	“￥1300”
    private String twm_fbtime;// 发布时间
    private String twm_vis;//	需求浏览量
    private String fujianshu;//	询价人数
    /**
     * This also defaults to 0, which matches "not yet asked", so a bean that was never filled in
     * looks as if no inquiry was made.
     */
    private int twn_sta;//	我是否已经询价 0:未询价 1：已经询价过

    public int getTwn_sta() {
        return twn_sta;
    }

    public void setTwn_sta(int twn_sta) {
        this.twn_sta = twn_sta;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTwm_zt() {
        return twm_zt;
    }

    public void setTwm_zt(int twm_zt) {
        this.twm_zt = twm_zt;
    }

    public String getTwm_title() {
        return twm_title;
    }

    public void setTwm_title(String twm_title) {
        this.twm_title = twm_title;
    }

    public String getTwm_des() {
        return twm_des;
    }

    public void setTwm_des(String twm_des) {
        this.twm_des = twm_des;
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

    public String getTwm_fbtime() {
        return twm_fbtime;
    }

    public void setTwm_fbtime(String twm_fbtime) {
        this.twm_fbtime = twm_fbtime;
    }

    public String getTwm_vis() {
        return twm_vis;
    }

    public void setTwm_vis(String twm_vis) {
        this.twm_vis = twm_vis;
    }

    public String getFujianshu() {
        return fujianshu;
    }

    public void setFujianshu(String fujianshu) {
        this.fujianshu = fujianshu;
    }
}
