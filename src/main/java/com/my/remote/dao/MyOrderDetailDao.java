/*
 * Takes an order_no string without a Context, and reports to MyOrderDetailListener.
 */
package com.my.remote.dao;

public interface MyOrderDetailDao {
    void getDetail(String order_no, MyOrderDetailListener listener);
}
