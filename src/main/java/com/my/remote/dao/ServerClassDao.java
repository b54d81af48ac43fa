/*
 * Requests server classes with no inputs; results go to ServerClassListener.
 */
package com.my.remote.dao;

public interface ServerClassDao {
    void getData(ServerClassListener scListener);
}
