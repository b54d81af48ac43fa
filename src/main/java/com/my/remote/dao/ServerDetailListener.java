/*
 * Success delivers a ServerDetailBean, though its callback is named shopDetailSuccess; error()
 * carries nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.ServerDetailBean;

public interface ServerDetailListener {
    void shopDetailSuccess(ServerDetailBean shopDetailBean);
    void shopDetailFailed( String errorcontent);
    void error();
}
