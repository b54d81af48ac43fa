/*
 * Success yields a ShopDetailBean, failure gives text, and error() passes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.ShopDetailBean;

public interface ShopDetailListener {
    void shopDetailSuccess(ShopDetailBean sdb);
    void shopDetailFailed(String error);
    void error();
}
