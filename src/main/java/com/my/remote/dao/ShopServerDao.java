/*
 * Fetches shop servers for one id, with no Context, through ShopServerListener.
 */
package com.my.remote.dao;

public interface ShopServerDao {
    void getServer(String id, ShopServerListener shopServerListener);
}
