package com.my.remote.dao;

/**
 * action and id are both Strings, so swapping them still compiles.
 */
public interface MyServerDetailDao {
    void getDetail(String action,String id,MyServerDetailListener listener);
}
