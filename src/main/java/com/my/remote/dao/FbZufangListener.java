package com.my.remote.dao;

/**
 * onSuccess yields a message string; onFail yields the result text.
 */
public interface FbZufangListener {
    void onSuccess(String msg);
    void onFail(String result);
}
