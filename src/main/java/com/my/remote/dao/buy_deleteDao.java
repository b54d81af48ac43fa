/*
 * Takes only an order_id with no Context and reports through the shared StringListener.
 */
package com.my.remote.dao;

public interface buy_deleteDao {
    void buy_delete(String order_id, StringListener listener);
}
