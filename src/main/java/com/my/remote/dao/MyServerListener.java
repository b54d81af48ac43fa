/*
 * Error has no argument, success yields an ArrayList of MyServerBean, and failure yields a
 * message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyServerBean;

import java.util.ArrayList;

public interface MyServerListener {
    void error();
    void serverSuccess(ArrayList<MyServerBean> list);
    void serverFailed(String msg);

}
