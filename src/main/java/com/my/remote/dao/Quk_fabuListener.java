package com.my.remote.dao;

public interface Quk_fabuListener {
    /**
     * Both callbacks take a string named errorcontent, success included.
     */
    void quk_fabusuccess(String errorcontent);
    void quk_fabufail(String errorcontent);
}
