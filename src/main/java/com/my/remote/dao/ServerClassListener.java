/*
 * Success hands over an ArrayList of FirstServerBean; failure hands over one error string.
 */
package com.my.remote.dao;

import com.my.remote.bean.FirstServerBean;

import java.util.ArrayList;

public interface ServerClassListener {
    void serverSuccess(ArrayList<FirstServerBean> fsbList);
    void serverFailed(String err);
}
