/*
 * Takes a phone string and no Context, and reports to ForgetCodeListener.
 */
package com.my.remote.dao;

public interface ForgetCodeDao {
    void getForgetCode(String phone,ForgetCodeListener listener);
}
