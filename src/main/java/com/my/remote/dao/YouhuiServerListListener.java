/*
 * Receives one page of YouhuiServerListBean results, or a failure message, from
 * YouhuiServerListDao.
 */
package com.my.remote.dao;

import com.my.remote.bean.YouhuiServerListBean;

import java.util.ArrayList;

public interface YouhuiServerListListener {
    void serverSuccess(ArrayList<YouhuiServerListBean> beanArrayList) ;
    void serverFailed(String failed) ;
}
