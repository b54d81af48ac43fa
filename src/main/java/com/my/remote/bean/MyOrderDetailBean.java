/*
 * Holds one order's detail as seen from both sides. That covers the traveller's phone and
 * confirmation note, the confirmation status and expiry, the money figures, and the provider's
 * name, rank, deposit, deal total, phone, rating, address, content and notes. Every field is
 * private with a plain getter and setter, and no method derives one field from another. Strings
 * stay null until set; tqr_sta, the only primitive, starts at 0.
 */
package com.my.remote.bean;

public class MyOrderDetailBean {
    private String id;
    /**
     * Both address and service_address are marked as the provider's address. They are set and read
     * separately, so updating one leaves the other unchanged.
     */
    private String address;// 服务商地址
    /**
     * 0 is both the awaiting-confirmation code and the int default, so a bean whose status was
     * never set looks pending.
     */
    private int tqr_sta;//	确认状态状态0：待确认
    private String tqr_ktime;//	:	过期时间
    /**
     * show_money is display text, while the three parts after it are held separately; nothing here
     * checks that they add up.
     */
    private String show_money;//	:	显示金额
    private String fuwu_money;//	:	服务总额
    private String jiaji_money;//	:	加急费
    private String qita_money;//	:	其他费用
    private String tel;//驴友电话
    private String tqr_rem;//	:	驴友确认留言
    private String service_name;// 服务商公司名称
    private String mra_type;
    private String dengji;// 服务商等级
    private String renzheng;// 服务商保证金
    /**
     * The total is text, e.g. "5000". Integer.parseInt accepts that sample but throws
     * NumberFormatException on null or empty text.
     */
    private String chengjiao;// 成交总额 	“5000”
    private String service_phone;// 服务商电话
    private String good_er;//服务商好评率

    public String getFuwu_time() {
        return fuwu_time;
    }

    public void setFuwu_time(String fuwu_time) {
        this.fuwu_time = fuwu_time;
    }

    private String fuwu_time; //	:	服务时间

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDianpu() {
        return dianpu;
    }

    public void setDianpu(String dianpu) {
        this.dianpu = dianpu;
    }

    /**
     * These fields carry no comment here, but MyNeedDetailBean holds same-named fields marked as
     * provider logo and shop name.
     */
    private String logo;
    private String dianpu;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTqr_sta() {
        return tqr_sta;
    }

    public void setTqr_sta(int tqr_sta) {
        this.tqr_sta = tqr_sta;
    }

    public String getTqr_ktime() {
        return tqr_ktime;
    }

    public void setTqr_ktime(String tqr_ktime) {
        this.tqr_ktime = tqr_ktime;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getFuwu_money() {
        return fuwu_money;
    }

    public void setFuwu_money(String fuwu_money) {
        this.fuwu_money = fuwu_money;
    }

    public String getJiaji_money() {
        return jiaji_money;
    }

    public void setJiaji_money(String jiaji_money) {
        this.jiaji_money = jiaji_money;
    }

    public String getQita_money() {
        return qita_money;
    }

    public void setQita_money(String qita_money) {
        this.qita_money = qita_money;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTqr_rem() {
        return tqr_rem;
    }

    public void setTqr_rem(String tqr_rem) {
        this.tqr_rem = tqr_rem;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getMra_type() {
        return mra_type;
    }

    public void setMra_type(String mra_type) {
        this.mra_type = mra_type;
    }

    public String getDengji() {
        return dengji;
    }

    public void setDengji(String dengji) {
        this.dengji = dengji;
    }

    public String getRenzheng() {
        return renzheng;
    }

    public void setRenzheng(String renzheng) {
        this.renzheng = renzheng;
    }

    public String getChengjiao() {
        return chengjiao;
    }

    public void setChengjiao(String chengjiao) {
        this.chengjiao = chengjiao;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getGood_er() {
        return good_er;
    }

    public void setGood_er(String good_er) {
        this.good_er = good_er;
    }

    public String getService_address() {
        return service_address;
    }

    public void setService_address(String service_address) {
        this.service_address = service_address;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getService_not() {
        return service_not;
    }

    public void setService_not(String service_not) {
        this.service_not = service_not;
    }

    /**
     * service_content and service_not are free text passed through unchanged, with no length or
     * format rule.
     */
    private String service_address; //		:	服务商地址
    private String service_content; //		:	服务内容
    private String service_not; //		:	服务说明
}
