/*
 * Cancal outcome: a message string on success, error text on failure.
 */
package com.my.remote.dao;

public interface ShopCancalListener {
    void cancalSuccess(String msg);
    void cancalFailed( String errorcontent);
}
