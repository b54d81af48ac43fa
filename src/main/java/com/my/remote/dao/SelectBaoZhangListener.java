/*
 * Success passes the BaoZhang value as one string; error() carries nothing.
 */
package com.my.remote.dao;

public interface SelectBaoZhangListener {
    void selectSuccess(String baozhang);
    void selectFailed(String err);
    void error();
}
