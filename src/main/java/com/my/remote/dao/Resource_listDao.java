package com.my.remote.dao;

public interface Resource_listDao {
    /**
     * page is passed as a String, not an int; no Context needed.
     */
    void resource_list(String page,Resource_listListener resource_listListener);
}
