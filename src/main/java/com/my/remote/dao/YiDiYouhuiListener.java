/*
 * Success passes three strings, url, ht and com; failure passes one error string.
 */
package com.my.remote.dao;

public interface YiDiYouhuiListener {
    void youhuiSuccess(String url,String ht,String com);
    void youhuiFailed(String err);
}
