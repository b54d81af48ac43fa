/*
 * Callbacks for ZhekouServerDao: a list of MyZhekouServerBean on success, a message on failure, or
 * error().
 */
package com.my.remote.dao;

import com.my.remote.bean.MyZhekouServerBean;

import java.util.ArrayList;

public interface ZhekouServerListener {
    void error() ;
    void serverSuccess(ArrayList<MyZhekouServerBean> list) ;
    void serverFailed(String failed);
}
