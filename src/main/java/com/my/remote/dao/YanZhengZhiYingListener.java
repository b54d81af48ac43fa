package com.my.remote.dao;

public interface YanZhengZhiYingListener {
    void have();
    /**
     * msg is a String; have() and error() pass nothing.
     */
    void no(String msg);
    void error();
}
