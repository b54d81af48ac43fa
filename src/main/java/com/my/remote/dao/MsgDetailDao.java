/*
 * Takes an id string and no Context, and results go to MsgDetailListener.
 */
package com.my.remote.dao;

public interface MsgDetailDao {
    void getData(String id,MsgDetailListener listener);
}
