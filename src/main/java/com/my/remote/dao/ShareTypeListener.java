/*
 * Success yields an ArrayList of TechangBean, the same element type TechangListener uses.
 */
package com.my.remote.dao;

import com.my.remote.bean.TechangBean;

import java.util.ArrayList;

public interface ShareTypeListener {
    void typeSuccess(ArrayList<TechangBean> tbList);
    void typeFailed(String error);

}
