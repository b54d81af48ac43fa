/*
 * Success delivers an ArrayList of ShopServerBean, failure gives text, and error() passes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.ShopServerBean;

import java.util.ArrayList;

public interface ShopServerListener {
    void serverSuccess(ArrayList<ShopServerBean> ssbList);
    void serverFailed(String err);
    void error();
}
