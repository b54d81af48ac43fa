/*
 * Takes an order string without a Context, and reports to OrderDetailListener.
 */
package com.my.remote.dao;

public interface OrderDetailDao {
    void getData(String order,OrderDetailListener listener);
}
