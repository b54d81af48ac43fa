package com.my.remote.dao;

/**
 * Takes phone and pwd but no Context; the outcome goes to the listener.
 */
public interface ForgetPasswordDao {
    void ForgetPsw(String phone,String pwd,ForgetPasswordListener listener);
}
