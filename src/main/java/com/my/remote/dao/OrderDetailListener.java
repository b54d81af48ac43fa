/*
 * Error has no argument, success yields an OrderDetailBean, and failure yields a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.OrderDetailBean;

public interface OrderDetailListener {
    void error();
    void detailSuccess(OrderDetailBean bean);
    void detailFailed(String msg);
}
