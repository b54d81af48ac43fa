package com.my.remote.dao;

public interface UpDefaultListener {

    /**
     * Both callbacks take a string named errorcontent, success included.
     */
    void upSuccess( String errorcontent);
    void upFailed( String errorcontent);

}
