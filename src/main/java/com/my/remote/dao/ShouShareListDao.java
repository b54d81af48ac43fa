/*
 * Requests a share list with no inputs; ShouShareListListener receives it.
 */
package com.my.remote.dao;

public interface ShouShareListDao {
    void getList(ShouShareListListener shouShareListListener);
}
