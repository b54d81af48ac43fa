package com.my.remote.dao;

public interface ShopCancalListener {
    /**
     * Both paths deliver one string; no separate error() exists.
     */
    void cancalSuccess(String errorcontent);
    void cancalFailed( String errorcontent);
}
