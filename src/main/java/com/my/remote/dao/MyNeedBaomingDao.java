package com.my.remote.dao;

/**
 * demand_id and type are Strings; no Context parameter is taken.
 */
public interface MyNeedBaomingDao {
    void getList(String demand_id,String type,MyNeedBaomingListener listener);
}
