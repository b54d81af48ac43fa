/*
 * Callback that receives either an ArrayList of DetailMessageBean, a failure message, or an
 * argument-less error.
 */
package com.my.remote.dao;

import com.my.remote.bean.DetailMessageBean;

import java.util.ArrayList;

public interface DetailMessageListener {
    void error();
    void messageSuccess(ArrayList<DetailMessageBean> list);
    void messageFailed(String msg);
}
