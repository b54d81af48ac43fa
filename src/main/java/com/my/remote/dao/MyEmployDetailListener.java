/*
 * Success yields a MyEmployDetailBean, failure yields a message, and error yields nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyEmployDetailBean;

public interface MyEmployDetailListener {
    void detailSuccess(MyEmployDetailBean bean);
    void detailFailed(String msg);
    void error();
}
