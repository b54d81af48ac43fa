package com.my.remote.dao;

public interface Resource_colListener {
    /**
     * Unlike ShopColListener, success here carries type as a String, not an int.
     */
    void Resource_colsuccess(String type);
    void Resource_colfail(String errorcontent);
}
