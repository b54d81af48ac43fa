/*
 * del takes an id string and no Context, and reports to MyServerDeleteListener.
 */
package com.my.remote.dao;

public interface MyServerDeleteDao {
    void del(String id,MyServerDeleteListener listener);
}
