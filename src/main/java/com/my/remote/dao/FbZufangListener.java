package com.my.remote.dao;

/**
 * onSuccess yields an id string; onFail yields the result text.
 */
public interface FbZufangListener {
    void onSuccess(String id);
    void onFail(String result);
}
