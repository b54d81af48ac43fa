package com.my.remote.dao;

/**
 * Success passes a parameter named code; failure passes msg.
 */
public interface ForgetPasswordListener {
    void getForgetPswSuccess(String code);
    void getForgetPswFialed(String msg);
}
