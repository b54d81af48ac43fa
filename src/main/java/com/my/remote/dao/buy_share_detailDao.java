/*
 * Takes an order_id with no Context; results go to buy_share_detailListener.
 */
package com.my.remote.dao;

public interface buy_share_detailDao {
    void buy_share_detail(String order_id, buy_share_detailListener detailListener);
}
