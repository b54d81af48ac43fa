package com.my.remote.dao;

/**
 * Success passes msg and userId separately; failure passes only msg.
 */
public interface LoginListener {
    void loginSuccess(String msg, String userId);
    void loginFailed(String msg);
}
