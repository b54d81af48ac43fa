/*
 * Success yields an ArrayList of MyEmployBean, failure yields a message, and error takes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyEmployBean;

import java.util.ArrayList;

public interface MyEmployListener {
    void employSuccess(ArrayList<MyEmployBean> list);
    void employFailed(String msg);
    void error();
}
