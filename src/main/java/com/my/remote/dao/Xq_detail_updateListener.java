package com.my.remote.dao;

public interface Xq_detail_updateListener {
    /**
     * Both callbacks carry a message string.
     */
    void Xq_detail_updatesuccess(String msg);
    void Xq_detail_updatefail(String errorcontent);
}
