package com.my.remote.dao;

public interface Resource_colListener {
    /**
     * Unlike ShopColListener, success here carries no int state value.
     */
    void Resource_colsuccess(String errorcontent);
    void Resource_colfail(String errorcontent);
}
