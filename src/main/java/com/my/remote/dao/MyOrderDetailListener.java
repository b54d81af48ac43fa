/*
 * Error has no argument, success yields a MyOrderDetailBean, and failure yields a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyOrderDetailBean;

public interface MyOrderDetailListener {
    void error();
    void detailSuccess(MyOrderDetailBean bean);
    void detailFailed(String msg);
}
