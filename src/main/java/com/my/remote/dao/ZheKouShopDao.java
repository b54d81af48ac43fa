package com.my.remote.dao;

/**
 * Takes page but no Context, unlike most sibling DAOs here.
 */
public interface ZheKouShopDao {
    void getShop(String page, ZheKouShopListener listener);
}
