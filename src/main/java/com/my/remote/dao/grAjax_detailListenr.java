/*
 * Callbacks for grAjax_detailDao: a CustomerdemandOrderBeandetail on success, a message on
 * failure, or error().
 */
package com.my.remote.dao;

import com.my.remote.bean.CustomerdemandOrderBeandetail;

public interface grAjax_detailListenr {
    void detailSuccess(CustomerdemandOrderBeandetail bean);
    void detailFailed(String error);
    void error();

}
