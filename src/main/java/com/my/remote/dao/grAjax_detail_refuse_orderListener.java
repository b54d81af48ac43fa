/*
 * Outcome of grAjax_detail_refuse_orderDao: a result string on success, an error message on
 * failure.
 */
package com.my.remote.dao;

public interface grAjax_detail_refuse_orderListener {
    void grAjax_detail_refuse_ordersuccess(String result);
    void grAjax_detail_refuse_orderfail(String error);

}
