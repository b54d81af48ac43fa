/*
 * Success yields a MyServerDetailBean and failure yields a message, with no error callback.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyServerDetailBean;

public interface MyServerDetailListener {
    void detailSuccess(MyServerDetailBean bean);
    void detailFailed(String msg);
}
