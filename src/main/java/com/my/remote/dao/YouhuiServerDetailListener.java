/*
 * Callbacks for a detail request: success carries a YouhuiServerDetailBean, failure a message, and
 * error() carries nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.YouhuiServerDetailBean;

public interface YouhuiServerDetailListener {
    void detailSuccess(YouhuiServerDetailBean bean) ;
    void error();
    void detailFailed(String error);
}
