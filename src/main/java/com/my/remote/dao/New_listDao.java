package com.my.remote.dao;

/**
 * No Context parameter; type is the only input besides the listener.
 */
public interface New_listDao {
    void newlist(String type,New_listListener listener);
}
