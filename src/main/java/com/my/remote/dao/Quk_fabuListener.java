package com.my.remote.dao;

public interface Quk_fabuListener {
    /**
     * Both callbacks carry a message string.
     */
    void quk_fabusuccess(String msg);
    void quk_fabufail(String errorcontent);
}
