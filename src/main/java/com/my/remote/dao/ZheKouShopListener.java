/*
 * Receives ZheKouShopDao results: a list of ZheKouShopBean, a failure message, or an argument-less
 * error().
 */
package com.my.remote.dao;

import com.my.remote.bean.ZheKouShopBean;

import java.util.ArrayList;

public interface ZheKouShopListener {
    void shopSuccess(ArrayList<ZheKouShopBean> shopList) ;
    void error();
    void shopFailed(String failed);
}
