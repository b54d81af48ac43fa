package com.my.remote.dao;

public interface YanZhengZhiYingListener {
    void have();
    /**
     * num is a String; have() and error() pass nothing.
     */
    void no(String num);
    void error();
}
