package com.my.remote.dao;

/**
 * Success passes a parameter named till; failure passes msg.
 */
public interface MyHallListener {
    void myhallSuccess(String till);
    void myhallFailed(String msg);
}
