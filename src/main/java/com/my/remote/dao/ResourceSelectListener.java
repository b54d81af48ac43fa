/*
 * Success yields a MyZiYuanKuBean, failure gives text, and error() carries nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyZiYuanKuBean;

public interface ResourceSelectListener {
    void selectSuccess(MyZiYuanKuBean myZiYuanKuBean);
    void selectFailed(String msg);
    void error();
}
