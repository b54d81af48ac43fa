/*
 * Fetches share detail for one id, answering through ShareDetailListener.
 */
package com.my.remote.dao;

public interface ShareDetailDao {
    void getData(String id, ShareDetailListener shareDetailListener);
}
