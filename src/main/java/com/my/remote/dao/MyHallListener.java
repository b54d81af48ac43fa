package com.my.remote.dao;

/**
 * Both callbacks pass msg.
 */
public interface MyHallListener {
    void myhallSuccess(String msg);
    void myhallFailed(String msg);
}
