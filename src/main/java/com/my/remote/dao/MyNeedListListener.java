/*
 * Error takes no argument, success yields an ArrayList of MyNeedBean, and failure yields a
 * message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyNeedBean;

import java.util.ArrayList;

public interface MyNeedListListener {
    void error();
    void listSuccess(ArrayList<MyNeedBean> list);
    void listFailed(String msg);
}
