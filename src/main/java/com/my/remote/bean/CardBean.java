/*
 * Holds seven string fields for one record and exposes each through a plain getter and setter
 * pair, with no checks, defaults or conversion.
 */
package com.my.remote.bean;

/**
 * 类名：B端，C端卡券bean<br>
 * 功能：卡券的拆分<br>
 */

public class CardBean {

    /**
     * All fields start as null and stay null until set. mdc_ktime, mdc_etime and mdc_val are kept
     * as raw strings, so any comparison or arithmetic on them must parse them first. Unlike
     * AddressBean, this class is not Parcelable.
     */
    private String id;
    private String mdc_name;
    private String mdc_rem;
    private String mdc_ktime;
    private String mdc_etime;
    private String mdc_sta;
    private String mdc_val;

    public String getMdc_val() {
        return mdc_val;
    }

    public void setMdc_val(String mdc_val) {
        this.mdc_val = mdc_val;
    }

    public String getMdc_name() {
        return mdc_name;
    }

    public void setMdc_name(String mdc_name) {
        this.mdc_name = mdc_name;
    }

    public String getMdc_rem() {
        return mdc_rem;
    }

    public void setMdc_rem(String mdc_rem) {
        this.mdc_rem = mdc_rem;
    }

    public String getMdc_ktime() {
        return mdc_ktime;
    }

    public void setMdc_ktime(String mdc_ktime) {
        this.mdc_ktime = mdc_ktime;
    }

    public String getMdc_etime() {
        return mdc_etime;
    }

    public void setMdc_etime(String mdc_etime) {
        this.mdc_etime = mdc_etime;
    }

    public String getMdc_sta() {
        return mdc_sta;
    }

    public void setMdc_sta(String mdc_sta) {
        this.mdc_sta = mdc_sta;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
