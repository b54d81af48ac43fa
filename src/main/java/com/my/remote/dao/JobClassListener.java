/*
 * Success delivers an ArrayList of SecondServerBean, and failure delivers a message string.
 */
package com.my.remote.dao;

import com.my.remote.bean.SecondServerBean;

import java.util.ArrayList;

public interface JobClassListener {
    void serverSuccess(ArrayList<SecondServerBean> list);
    void serverFailed(String msg);
}
