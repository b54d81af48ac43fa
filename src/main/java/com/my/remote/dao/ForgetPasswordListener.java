package com.my.remote.dao;

/**
 * Both callbacks pass msg.
 */
public interface ForgetPasswordListener {
    void getForgetPswSuccess(String msg);
    void getForgetPswFialed(String msg);
}
