/*
 * Success yields an ArrayList of TechangBean; failure yields one error string.
 */
package com.my.remote.dao;

import com.my.remote.bean.TechangBean;

import java.util.ArrayList;

public interface TechangListener {
    void changSuccess(ArrayList<TechangBean> tbList);

    void changFailed(String error);
}
