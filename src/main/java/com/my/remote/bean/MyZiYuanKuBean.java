/*
 * Holds one company resource entry: logo, name, city, category, introduction, keywords,
 * certification text, coordinates, an extra text field and a list of NewsImageBean images. Every
 * field except the list is a String, each behind a plain getter and setter, so anything not set
 * reads null.
 */
package com.my.remote.bean;

import java.util.ArrayList;

public class MyZiYuanKuBean {

    private String mrl_logo; //		:	公司LOGO
    private String mrl_name; //		:	公司名称
    private String mrl_city; //		:	所属城市
    private String mrl_cat; //		:	公司类型
    private String mrl_rem; //		:	公司介绍
    /**
     * Longitude and latitude are separate strings, so both must be parsed, and checked for null,
     * before any distance or map use.
     */
    private String lng; //		:	经度

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    private String lat; //		:	纬度


    /**
     * Declared as ArrayList. The setter stores the given list itself, so later changes made by the
     * caller show through getImglist. It is null, not empty, until set.
     */
    private ArrayList<NewsImageBean> imglist; //		:	资源图片数组

    private String mrl_kwords; //		:	关键词
    private String mrl_aut; //		:	认证信息

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    /**
     * dizhi is independent of lng and lat; setting one does not update the others.
     */
    private String dizhi;

    public String getMrl_aut() {
        return mrl_aut;
    }

    public void setMrl_aut(String mrl_aut) {
        this.mrl_aut = mrl_aut;
    }

    public String getMrl_logo() {
        return mrl_logo;
    }

    public void setMrl_logo(String mrl_logo) {
        this.mrl_logo = mrl_logo;
    }

    public String getMrl_name() {
        return mrl_name;
    }

    public void setMrl_name(String mrl_name) {
        this.mrl_name = mrl_name;
    }

    public String getMrl_city() {
        return mrl_city;
    }

    public void setMrl_city(String mrl_city) {
        this.mrl_city = mrl_city;
    }

    public String getMrl_cat() {
        return mrl_cat;
    }

    public void setMrl_cat(String mrl_cat) {
        this.mrl_cat = mrl_cat;
    }

    public String getMrl_rem() {
        return mrl_rem;
    }

    public void setMrl_rem(String mrl_rem) {
        this.mrl_rem = mrl_rem;
    }

    public ArrayList<NewsImageBean> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<NewsImageBean> imglist) {
        this.imglist = imglist;
    }

    public String getMrl_kwords() {
        return mrl_kwords;
    }

    public void setMrl_kwords(String mrl_kwords) {
        this.mrl_kwords = mrl_kwords;
    }
}
