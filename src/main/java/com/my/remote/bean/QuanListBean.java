/*
 * Holds one configuration item: a number, name, value, money text and a quantity, all Strings
 * behind plain getters and setters.
 */
package com.my.remote.bean;

public class QuanListBean {
    /**
     * The quantity is kept as text, so Integer.parseInt needs a null and empty check first or it
     * throws.
     */
    private String sic_lmu;// 企业认证用数量

    public String getSic_bh() {
        return sic_bh;
    }

    public void setSic_bh(String sic_bh) {
        this.sic_bh = sic_bh;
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

    private String sic_bh;//		:	配置项编号
    private String sic_name;//		:	配置项名称	银牌认证	string
    private String sic_val;//		:	配置项数值	信誉度积分	string
    /**
     * Money is also text and carries no link to sic_val; each is set on its own.
     */
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSic_lmu() {
        return sic_lmu;
    }

    public void setSic_lmu(String sic_lmu) {
        this.sic_lmu = sic_lmu;
    }
}
