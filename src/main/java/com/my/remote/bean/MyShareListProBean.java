/*
 * Holds one row of the list in MyShareProBean.listpro: an amount and its time, both kept as text.
 */
package com.my.remote.bean;

public class MyShareListProBean {
    private String ssp_ms; // 预付款
    private String ssp_time;

    public String getSsp_ms() {
        return ssp_ms;
    }

    public void setSsp_ms(String ssp_ms) {
        this.ssp_ms = ssp_ms;
    }

    public String getSsp_time() {
        return ssp_time;
    }

    public void setSsp_time(String ssp_time) {
        this.ssp_time = ssp_time;
    }
}
