/*
 * Success yields an ArrayList of MyNeedBaomingBean, failure yields a string, and error carries no
 * argument at all.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyNeedBaomingBean;

import java.util.ArrayList;

public interface MyNeedBaomingListener {
    void baomingSuccess(ArrayList<MyNeedBaomingBean> list);
    void baomingFailed(String str);
    void error();
}
