/*
 * Takes a serv_id like MyNeedChexiaoShopDao does, and reports through StringListener.
 */
package com.my.remote.dao;

public interface MyNeedOpenDao {
    void open(String serv_id,StringListener listener);
}
