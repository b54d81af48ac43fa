package com.my.remote.dao;

/**
 * demand_id and page are Strings; no Context parameter is taken.
 */
public interface MyNeedBaomingDao {
    void getList(String demand_id,String page,MyNeedBaomingListener listener);
}
