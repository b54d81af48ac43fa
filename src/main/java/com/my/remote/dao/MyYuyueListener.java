/*
 * Success yields an ArrayList of MyYuYueBean plus a string, and failure yields a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyYuYueBean;

import java.util.ArrayList;

public interface MyYuyueListener {
    void error();
    void yuyueSuccess(ArrayList<MyYuYueBean> list,String str);
    void yuyueFailed(String msg);
}
