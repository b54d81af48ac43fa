package com.my.remote.dao;

public interface Resource_listDao {
    /**
     * count is passed as a String, not an int; no Context needed.
     */
    void resource_list(String count,Resource_listListener resource_listListener);
}
