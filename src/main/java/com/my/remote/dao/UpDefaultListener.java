package com.my.remote.dao;

public interface UpDefaultListener {

    /**
     * Both callbacks carry a message string.
     */
    void upSuccess( String msg);
    void upFailed( String errorcontent);

}
