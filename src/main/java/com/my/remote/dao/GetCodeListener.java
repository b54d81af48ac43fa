package com.my.remote.dao;

/**
 * Success receives the server's value field, failure the message.
 */
public interface GetCodeListener {
    void getCodeSuccess(String value);
    void getCodeFailed(String msg);
}
