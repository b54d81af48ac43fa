/*
 * Sends orderid, commit_order_type and tdh_cat, reusing ShowPingjiaListener for results.
 */
package com.my.remote.dao;

public interface TouSuDetailDao {
    void show(String orderid, String commit_order_type, String tdh_cat, ShowPingjiaListener showPingjiaListener);
}
