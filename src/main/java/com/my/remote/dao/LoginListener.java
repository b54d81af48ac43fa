package com.my.remote.dao;

/**
 * Success passes str and data separately; failure passes only msg.
 */
public interface LoginListener {
    void loginSuccess(String str, String data);
    void loginFailed(String msg);
}
