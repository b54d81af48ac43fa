package com.my.remote.dao;

/**
 * Success and failure each receive a single message string.
 */
public interface ForgetCodeListener {
    void getForgetCodeSuccess(String msg);
    void getForgetCodeFail(String msg);
}
