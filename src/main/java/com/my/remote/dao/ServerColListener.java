package com.my.remote.dao;

public interface ServerColListener {
    /**
     * state is an int delivered only on success; failure has none.
     */
    void colSuccess(String errorcontent, int state);
    void colFailed( String errorcontent);

}
