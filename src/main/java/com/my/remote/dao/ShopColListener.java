package com.my.remote.dao;

public interface ShopColListener {
    /**
     * state is an int given only with success; failure passes text.
     */
    void colSuccess( String errorcontent, int state);
    void colFailed( String errorcontent);

}
