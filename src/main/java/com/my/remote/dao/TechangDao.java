/*
 * Requests Techang data with no inputs; TechangListener receives the list.
 */
package com.my.remote.dao;

public interface TechangDao {
    void getData(TechangListener techangListener);
}
