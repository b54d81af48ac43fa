/*
 * Success delivers a ShopLevelBean, failure gives text, and error() passes nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.ShopLevelBean;

public interface ShopLevelListener {
    void levelSuccess(ShopLevelBean shopLevelBean);

    void levelFailed(String error);

    void error();
}
