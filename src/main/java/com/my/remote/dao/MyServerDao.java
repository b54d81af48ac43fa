package com.my.remote.dao;

/**
 * page is a String; no Context parameter is taken.
 */
public interface MyServerDao {
    void getList(String page,MyServerListener listener);
}
