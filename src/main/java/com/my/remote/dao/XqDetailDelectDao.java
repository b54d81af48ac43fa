package com.my.remote.dao;

public interface XqDetailDelectDao {
    /**
     * id and type are both Strings, so swapping them still compiles.
     */
    void delect(String id, String type,StringListener listener);
}
