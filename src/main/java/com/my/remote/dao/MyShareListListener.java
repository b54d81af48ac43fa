/*
 * Error has no argument, getSuccess yields an ArrayList of MyShareFBBean, and getFailed yields a
 * message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyShareFBBean;

import java.util.ArrayList;

public interface MyShareListListener {
    void error();
    void getSuccess(ArrayList<MyShareFBBean> list);
    void getFailed(String msg);
}
