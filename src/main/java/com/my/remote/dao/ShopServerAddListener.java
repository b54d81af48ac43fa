/*
 * The add outcome is a string either way: a message or error text.
 */
package com.my.remote.dao;

public interface ShopServerAddListener {
    void addSuccess(String msg);
    void addFailed(String errorcontent);
}
