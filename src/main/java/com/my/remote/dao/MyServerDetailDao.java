package com.my.remote.dao;

/**
 * id and serv_id are both Strings, so swapping them still compiles.
 */
public interface MyServerDetailDao {
    void getDetail(String id,String serv_id,MyServerDetailListener listener);
}
