/*
 * Requests app data with no inputs; UpDataAppListener receives an AppBean.
 */
package com.my.remote.dao;

public interface UpDataAppDao {
    void getApp(UpDataAppListener upDataAppListener);
}
