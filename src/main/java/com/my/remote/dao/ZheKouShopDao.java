package com.my.remote.dao;

/**
 * Takes user_id but no Context, unlike most sibling DAOs here.
 */
public interface ZheKouShopDao {
    void getShop(String user_id, ZheKouShopListener listener);
}
