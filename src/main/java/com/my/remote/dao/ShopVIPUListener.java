/*
 * The upgrade outcome arrives as one string through either OnSuccess or OnFail.
 */
package com.my.remote.dao;

public interface ShopVIPUListener {
    void OnSuccess(String errorcontent);
    void OnFail(String errorcontent);
}
