/*
 * Callbacks for YouhuiShopDetailDao: a YouhuiShopDetailBean on success, a message on failure, or a
 * bare error().
 */
package com.my.remote.dao;

import com.my.remote.bean.YouhuiShopDetailBean;

public interface YouhuiShopDetailListener {
    void detailSuccess(YouhuiShopDetailBean bean) ;
    void error();
    void detailFailed(String failed) ;
}
