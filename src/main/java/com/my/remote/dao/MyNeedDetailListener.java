/*
 * Success yields a MyNeedDetailBean, failure yields a message, and error yields nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyNeedDetailBean;

public interface MyNeedDetailListener {
    void detailSuccess(MyNeedDetailBean bean);
    void detailFailed(String msg);
    void error();
}
