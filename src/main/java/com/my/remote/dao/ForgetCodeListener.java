package com.my.remote.dao;

/**
 * Success receives the server's value field, failure the message.
 */
public interface ForgetCodeListener {
    void getForgetCodeSuccess(String value);
    void getForgetCodeFail(String msg);
}
