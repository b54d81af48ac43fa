/*
 * Success passes a string and failure passes a message, with no error callback.
 */
package com.my.remote.dao;

public interface MyShopListener {
    void myshopSuccess(String str);
    void myshopFailed(String msg);
}
