package com.my.remote.dao;

public interface ServerColListener {
    /**
     * type is an int delivered only on success; failure has none.
     */
    void colSuccess(String msg, int type);
    void colFailed( String errorcontent);

}
