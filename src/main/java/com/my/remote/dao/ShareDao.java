package com.my.remote.dao;

public interface ShareDao {
    /**
     * name is the only input; results arrive with an extra bi string.
     */
    void getData(String name, ShareListener shareListener);
}
