/*
 * Success yields a MyCountBean, failure yields a message, and error carries nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyCountBean;

public interface MyCountListener {
    void countSuccess(MyCountBean bean);
    void countFailed(String msg);
    void error();
}
