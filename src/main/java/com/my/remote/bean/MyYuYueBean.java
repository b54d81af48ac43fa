/*
 * Holds one appointment entry: an id, contact phone, short remark, provider name, total amount,
 * confirmation expiry and an int confirmation state. Each has a plain getter and setter with no
 * checks.
 */
package com.my.remote.bean;

public class MyYuYueBean {
    private String id;// 	服务商编号订单编号
    private String tel;// 联系方式
    private String tqr_rem;// 服务简单描述	string
    private String service_name;// 服务商名称
    /**
     * The total is text, so parse it before use; it is null when unset.
     */
    private String show_money;// 总金额
    private String tqr_ktime;// 确认过期时间
    /**
     * Since 0 is both pending and the int default, a bean with no status set shows as pending.
     * Codes other than 0 and 1 pass through the setter unchecked.
     */
    private int tqr_sta;// 状态 (0待确认 1 已确认)	1	int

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

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getTqr_ktime() {
        return tqr_ktime;
    }

    public void setTqr_ktime(String tqr_ktime) {
        this.tqr_ktime = tqr_ktime;
    }

    public int getTqr_sta() {
        return tqr_sta;
    }

    public void setTqr_sta(int tqr_sta) {
        this.tqr_sta = tqr_sta;
    }
}
