/*
 * Takes a serv_id string and reports through the shared StringListener type.
 */
package com.my.remote.dao;

public interface MyNeedChexiaoShopDao {
    void chexiao(String serv_id,StringListener listener);
}
