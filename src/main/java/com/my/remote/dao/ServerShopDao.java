package com.my.remote.dao;

public interface ServerShopDao {
    /**
     * Takes only an id; the outcome arrives at ServerShopListner as raw text.
     */
    void getData(String id, ServerShopListner serverShopListner);
}
