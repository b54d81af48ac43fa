/*
 * Sends an id and an orderid, reporting through the shared StringListener.
 */
package com.my.remote.dao;

public interface SendGoodsDao {
    void send(String id, String orderid, StringListener listener);
}
