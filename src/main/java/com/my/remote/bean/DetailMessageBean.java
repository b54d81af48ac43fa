/*
 * Plain mutable holder for three Strings, tst_bh, tst_ms and tst_time, each stored and returned
 * unchanged by its setter and getter; all start as null.
 */
package com.my.remote.bean;

public class DetailMessageBean {

    private String tst_bh;
    private String tst_ms;// 申诉内容
    private String tst_time;

    public String getTst_bh() {
        return tst_bh;
    }

    public void setTst_bh(String tst_bh) {
        this.tst_bh = tst_bh;
    }

    public String getTst_ms() {
        return tst_ms;
    }

    public void setTst_ms(String tst_ms) {
        this.tst_ms = tst_ms;
    }

    public String getTst_time() {
        return tst_time;
    }

    public void setTst_time(String tst_time) {
        this.tst_time = tst_time;
    }
}
