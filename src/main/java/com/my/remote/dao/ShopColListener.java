package com.my.remote.dao;

public interface ShopColListener {
    /**
     * type is an int given only with success; failure passes text.
     */
    void colSuccess( String msg, int type);
    void colFailed( String errorcontent);

}
