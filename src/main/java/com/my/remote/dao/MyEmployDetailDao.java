/*
 * Takes an id string and no Context, and results go to MyEmployDetailListener.
 */
package com.my.remote.dao;

public interface MyEmployDetailDao {
    void getDetail(String id,MyEmployDetailListener listener);
}
