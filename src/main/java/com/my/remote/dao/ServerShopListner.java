/*
 * A page result arrives as a raw string; failure gives text or an argument-less error().
 */
package com.my.remote.dao;

public interface ServerShopListner {
    void shopSuccess(String msg);
    void shopFailed( String errorcontent);
    void error();
}
