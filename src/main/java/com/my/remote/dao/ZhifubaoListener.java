/*
 * Outcome of ZhifubaoDao: success passes a trade_no string, failure an error message, and error()
 * nothing.
 */
package com.my.remote.dao;

public interface ZhifubaoListener {
    void zhifubaosuccess(String trade_no);
    void zhifubaofail(String error);
    void error();
}
