package com.my.remote.dao;

public interface ShareDao {
    /**
     * page is the only input; results arrive with an extra msg string.
     */
    void getData(String page, ShareListener shareListener);
}
