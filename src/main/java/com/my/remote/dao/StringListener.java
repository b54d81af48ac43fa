/*
 * Shared text callback used by SendGoodsDao, SharePayDao, StringDao, ShareUpDateDao and more.
 */
package com.my.remote.dao;

public interface StringListener {
    void onSuccess(String msg);
    void onFailed(String errorcontent);

}
