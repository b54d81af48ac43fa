/*
 * Takes an id string and no Context, and results go to JobClassListener.
 */
package com.my.remote.dao;

public interface JobClassDao {
    void getData(String id,JobClassListener listener);
}
