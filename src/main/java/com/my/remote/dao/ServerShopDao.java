package com.my.remote.dao;

public interface ServerShopDao {
    /**
     * Takes only a page; the outcome arrives at ServerShopListner as raw text.
     */
    void getData(String page, ServerShopListner serverShopListner);
}
