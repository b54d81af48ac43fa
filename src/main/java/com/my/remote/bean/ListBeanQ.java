/*
 * Holds the coupon answer; status is an int that is 0 until set, so only an explicit 1 marks
 * success, and list holds the QuanBean entries of one page.
 */
package com.my.remote.bean;

import com.my.remote.love.bean.QuanBean;

import java.util.ArrayList;

/**
 * The coupon list answer: status (1 success), message and one page of coupons.
 */
public class ListBeanQ {
    private int status;
    private String msg;
    /**
     * Null until set.
     */
    private ArrayList<QuanBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<QuanBean> getList() {
        return list;
    }

    public void setList(ArrayList<QuanBean> list) {
        this.list = list;
    }
}
