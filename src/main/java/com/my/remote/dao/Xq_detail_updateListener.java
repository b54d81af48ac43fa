package com.my.remote.dao;

public interface Xq_detail_updateListener {
    /**
     * Both callbacks pass a string named errorcontent.
     */
    void Xq_detail_updatesuccess(String errorcontent);
    void Xq_detail_updatefail(String errorcontent);
}
