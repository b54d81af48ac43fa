package com.my.remote.dao;

public interface XqDetailDelectDao {
    /**
     * s and id are both Strings, so swapping them still compiles.
     */
    void delect(String s, String id,StringListener stringListener);
}
