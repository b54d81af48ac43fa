package com.my.remote.dao;

/**
 * Takes phone, pwd and the SMS code but no Context; the outcome goes to the listener.
 */
public interface ForgetPasswordDao {
    void ForgetPsw(String phone,String pwd,String code,ForgetPasswordListener listener);
}
