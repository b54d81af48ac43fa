package com.my.remote.dao;

/**
 * No Context parameter; page is the only input besides the listener.
 */
public interface New_listDao {
    void newlist(String page,New_listListener listener);
}
